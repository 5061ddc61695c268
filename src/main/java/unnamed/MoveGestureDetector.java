/*
 * Turns touch events into map pan messages: code 100 when a move begins, 101 for each move
 * carrying the focal-point delta, and 102 on up or cancel. gestureBinding supplies a shared
 * EAMapPlatformGestureInfo, which is rewritten before each engine-id lookup, and a MapGestureState
 * holding the map, the block flags and moveCount. updateGesture measures from previousEvent, a
 * pooled copy that this class recycles and replaces. A failure while reading the scroll setting
 * counts as scrolling disabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.autonavi.base.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.autonavi.base.amap.mapcore.message.MoveGestureMapMessage;

public final class MoveGestureDetector extends BaseGestureDetector {
    /**
     * Shared zero delta used when the pointer count changes; it is only ever read here, so it
     * stays at (0,0).
     */
    public static final PointF SCRATCH_POINT = new PointF();
    /**
     * Focal point of the current event, refreshed by each updateGesture.
     */
    public PointF currentMid;
    /**
     * Running sum of every moveDelta; it is only added to here, and this class never resets it.
     */
    public final PointF accumulatedDelta = new PointF();
    /**
     * Focal point of previousEvent, which is the reference each delta is measured from.
     */
    public PointF lastMid;
    /**
     * Focal-point change computed by the most recent updateGesture.
     */
    public PointF moveDelta = new PointF();

    /**
     * first is the EAMapPlatformGestureInfo and second is the MapGestureState; both are cast on
     * every event.
     */
    public final DownloadListener gestureBinding;

    public MoveGestureDetector(Context context, DownloadListener gestureBinding) {
        super(context);
        this.gestureBinding = gestureBinding;
    }

    @Override
    public final void onPointerDown(int actionCode, MotionEvent event) {
        EAMapPlatformGestureInfo e;
        MoveGestureMapMessage message;
        AMapWrapper mapWrapper;
        switch (actionCode) {
            case 0: // down
                // A new down discards any earlier gesture, then a fresh copy of the event becomes
                // the reference point.
                cancelGesture();
                previousEvent = MotionEvent.obtain(event);
                ignoreOneMotion = 0L;
                // previousEvent is this same event here, so the first delta is (0,0).
                updateGesture(event);
                break;
            case 2: // move
                e = (EAMapPlatformGestureInfo) gestureBinding.first;
                MapGestureState gestureState = (MapGestureState) gestureBinding.second;
                // mapWrapper is used only when scrollEnabled ends up true, and that needs the read
                // to succeed, so it is never null where it is used.
                mapWrapper = null;
                boolean scrollEnabled;
                try {
                    mapWrapper = gestureState.map;
                    scrollEnabled = mapWrapper.uiSettings.scrollGesturesEnabled;
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "GLMapGestrureDetector", "onMoveBegin");
                    throwable.printStackTrace();
                    scrollEnabled = false;
                }
                if (scrollEnabled) {
                    e.mGestureState = 1;
                    e.mGestureType = 3;
                    e.mLocation = new float[]{currentEvent.getX(), currentEvent.getY()};
                    // The engine id comes from the gesture info filled in just above, so state,
                    // type and location must be set first.
                    int idx = mapWrapper.getEngineIDWithGestureInfo(e);
                    message = MoveGestureMapMessage.obtain(100, 0.0f, 0.0f, currentEvent.getX(), currentEvent.getY());
                    mapWrapper.addGestureMapMessage(idx, message);
                }
                // Set even when scrolling is disabled, in which case this gesture sent no begin
                // message.
                gestureInProgress = true;
                break;
            case 5: // pointer down
                // The old pooled copy is recycled before it is replaced. Because the reference is
                // now this same event, the next delta is (0,0), so adding a finger causes no jump.
                if (previousEvent != null) previousEvent.recycle();
                previousEvent = MotionEvent.obtain(event);
                updateGesture(event);
                break;
        }
    }

    @Override
    public final void onPointerMove(int actionCode, MotionEvent event) {
        EAMapPlatformGestureInfo e;
        MoveGestureMapMessage message;
        int engineId;
        AMapWrapper mapWrapper;
        boolean scrollEnabled;
        MapGestureState gestureState = (MapGestureState) gestureBinding.second;
        e = (EAMapPlatformGestureInfo) gestureBinding.first;
        switch (actionCode) {
            case 1: // up
                mapWrapper = null;
                try {
                    mapWrapper = gestureState.map;
                    scrollEnabled = mapWrapper.uiSettings.scrollGesturesEnabled;
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "GLMapGestrureDetector", "onMoveEnd");
                    throwable.printStackTrace();
                    scrollEnabled = false;
                }
                if (scrollEnabled) {
                    e.mGestureState = 3;
                    e.mGestureType = 3;
                    e.mLocation = new float[]{currentEvent.getX(), currentEvent.getY()};
                    engineId = mapWrapper.getEngineIDWithGestureInfo(e);
                    // Status 5 is set only after at least one move message. A tap, with moveCount
                    // 0, gets only the end message.
                    if (gestureState.moveCount > 0) {
                        mapWrapper.setGestureStatus(engineId, 5);
                    }
                    message = MoveGestureMapMessage.obtain(102, 0.0f, 0.0f, currentEvent.getX(), currentEvent.getY());
                    mapWrapper.addGestureMapMessage(engineId, message);
                }
                cancelGesture();
                break;
            case 2: // move
                updateGesture(event);
                // Frames with more than one pointer, or with a pressure ratio of 0.67 or less, are
                // skipped and keep the old previousEvent; for example, 0.5 / 0.8 = 0.625 is
                // skipped. If previousPressure is 0 the ratio is infinity, which passes, or NaN
                // when both are 0, which fails.
                float pressureRatio = currentPressure / previousPressure;
                if (pressureRatio > 0.67f && event.getPointerCount() <= 1) {
                    boolean blocked = gestureState.gestureBlocked;
                    mapWrapper = gestureState.map;
                    // When the gesture is blocked, or scrolling cannot move the map, no message is
                    // sent, but previousEvent is still replaced below, so that frame's movement is
                    // discarded.
                    if (!blocked) {
                        boolean canMove;
                        try {
                            canMove = mapWrapper.uiSettings.scrollGesturesEnabled && !gestureState.moveBlocked;
                        } catch (Throwable throwable) {
                            ErrorReporter.report(throwable, "GLMapGestrureDetector", "onMove");
                            throwable.printStackTrace();
                            canMove = false;
                        }
                        if (canMove) {
                            e.mGestureState = 2;
                            e.mGestureType = 3;
                            e.mLocation = new float[]{currentEvent.getX(), currentEvent.getY()};
                            engineId = mapWrapper.getEngineIDWithGestureInfo(e);
                            PointF delta = moveDelta;
                            // Before any move message is sent, the delta must exceed 4 on some
                            // axis; after that, 1 is enough. With moveCount 0, a delta of (3, 2)
                            // returns without sending. The reference is kept, so a later delta of
                            // (5, 2) from the same reference passes on x.
                            float threshold = 4.0f;
                            if (gestureState.moveCount != 0) {
                                threshold = 1.0f;
                            }

                            if (Math.abs(delta.x) > threshold || Math.abs(delta.y) > threshold) {
                                // The first accepted move clears this engine's animations before
                                // any pan message is queued.
                                if (gestureState.moveCount == 0) {
                                    mapWrapper.glMapEngine.clearAnimations(engineId, false);
                                }

                                MoveGestureMapMessage moveMessage =
                                        MoveGestureMapMessage.obtain(101, delta.x, delta.y, currentEvent.getX(), currentEvent.getY());
                                mapWrapper.addGestureMapMessage(engineId, moveMessage);
                                // moveCount selects the lower threshold and decides whether status
                                // 5 is set when the gesture ends.
                                ++gestureState.moveCount;
                            } else {
                                // Keep the previous event so small moves add up until the threshold is crossed
                                return;
                            }
                        }
                    }

                    // Moving the reference forward makes the next delta relative to this frame, so
                    // each message carries only new movement.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            case 3: // cancel
                mapWrapper = null;
                try {
                    mapWrapper = gestureState.map;
                    scrollEnabled = mapWrapper.uiSettings.scrollGesturesEnabled;
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "GLMapGestrureDetector", "onMoveEnd");
                    throwable.printStackTrace();
                    scrollEnabled = false;
                }
                if (scrollEnabled) {
                    e.mGestureState = 3;
                    e.mGestureType = 3;
                    e.mLocation = new float[]{currentEvent.getX(), currentEvent.getY()};
                    engineId = mapWrapper.getEngineIDWithGestureInfo(e);
                    if (gestureState.moveCount > 0) {
                        mapWrapper.setGestureStatus(engineId, 5);
                    }
                    message = MoveGestureMapMessage.obtain(102, 0.0f, 0.0f, currentEvent.getX(), currentEvent.getY());
                    mapWrapper.addGestureMapMessage(engineId, message);
                }
                cancelGesture();
                break;
        }
    }

    @Override
    public final void updateGesture(MotionEvent e) {
        // previousEvent must already be set, since its focal point and pointer count are read
        // below.
        super.updateGesture(e);

        MotionEvent previous = previousEvent;
        currentMid = BaseGestureDetector.getFocalPoint(e);
        lastMid = BaseGestureDetector.getFocalPoint(previous);
        boolean pointerCountChanged = previousEvent.getPointerCount() != e.getPointerCount();
        // When the pointer count changes, the focal point can shift with no finger moving. In that
        // case the shared zero delta is used and this event becomes the reference, so the next
        // delta starts from the new focal point.
        moveDelta = pointerCountChanged ? SCRATCH_POINT : new PointF(currentMid.x - lastMid.x, currentMid.y - lastMid.y);
        if (pointerCountChanged) {
            previousEvent.recycle();
            previousEvent = MotionEvent.obtain(e);
        }

        // Pointer-count changes add (0,0), so they leave the sum unchanged.
        accumulatedDelta.x += moveDelta.x;
        accumulatedDelta.y += moveDelta.y;
    }
}

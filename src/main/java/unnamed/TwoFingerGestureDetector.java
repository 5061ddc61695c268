/*
 * Turns two-finger touch sequences into incremental scale and rotate messages for the
 * MapController reached through the GestureListener. onTouchEvent receives each MotionEvent in
 * delivery order and tracks two pointers by id. Before a gesture starts, both must lie inside a
 * box inset by edgeSlop from the view or display bounds, and onGestureStart fires once they do.
 * While started, each move runs updateVectors to compare the pair with startEvent, sends scale and
 * rotate steps, and moves startEvent forward after a handled step. A third finger or a lifted
 * finger ends the gesture, which restarts when a valid pair remains; ACTION_DOWN always resets
 * state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.autonavi.base.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.autonavi.base.amap.mapcore.message.RotateGestureMapMessage;
import com.autonavi.base.amap.mapcore.message.ScaleGestureMapMessage;

public final class TwoFingerGestureDetector {
    public final Context context;
    public final GestureListener listener;
    /**
     * Scaled edge slop in pixels; it sets the inset of the accepted touch box on all four sides.
     */
    public final float edgeSlop;
    /**
     * viewLeft and viewTop act as the box's right and bottom bound; the pointer-down path uses
     * them only when both are nonzero, and getAdjustedX/Y subtract the offsets only when both are
     * positive, so at 0 the display size and unshifted values apply.
     */
    public int viewLeft = 0;
    public int viewTop = 0;
    public int xOffset = 0;
    public int yOffset = 0;
    /**
     * Upper limits of the box, recomputed on each pointer-down before a gesture starts; width 1080
     * and slop 24 give maxX 1056, so x passes from 24 to 1056.
     */
    public float maxX;
    public float maxY;
    /**
     * Pointer ids, not indices, of the tracked pair; indices are looked up per event because they
     * shift as fingers go down or up, and reset sets both ids to -1.
     */
    public int primaryPointerId;
    public int secondaryPointerId;
    /**
     * Once set, every event is ignored until the next ACTION_DOWN, whose reset clears it.
     */
    public boolean cancelled;
    public boolean started;
    /**
     * Set when two fingers are down but one or both lie outside the box, so later moves keep
     * re-checking the pair before the gesture starts.
     */
    public boolean hasValidPoints;
    /**
     * Not cleared by reset, so a later pointer-down can still read it to choose which finger of
     * the old pair to keep.
     */
    public boolean primaryIsFirst;
    /**
     * Midpoint of the pair while both count, one finger's position when the other is outside or
     * lifted, and -1,-1 when both are outside.
     */
    public float focusX;
    public float focusY;
    /**
     * Secondary minus primary position, at startEvent (initial) and at the latest event (curr);
     * their lengths give the span ratio and their angles the rotation.
     */
    public float initialDx;
    public float initialDy;
    public float currDx;
    public float currDy;
    /**
     * Baseline for scale, rotation, time and pressure; after each handled step it is replaced by a
     * copy of the current event, so each step measures only the change since the last one.
     */
    public MotionEvent startEvent;
    public MotionEvent prevEvent;
    /**
     * Summed pressure of both fingers at startEvent and now; a move applies steps only when now
     * divided by start exceeds 0.67.
     */
    public float previousPressure;
    public float currentPressure;
    /**
     * Spans and scale hold -1 until computed; updateVectors sets them back to -1 and the move path
     * fills them lazily.
     */
    public float currentSpan;
    public float initialSpan;
    public float scaleFactor;
    /**
     * Milliseconds from startEvent to the latest event.
     */
    public long timeDelta;

    public TwoFingerGestureDetector(Context context, GestureListener gestureListener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = gestureListener;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Returns ExifKt.getRawXAt for pointer index i, shifted by xOffset only when viewLeft and
     * viewTop are both positive; this value, not getX, is what gets tested against the box.
     */
    public final float getAdjustedX(int i, MotionEvent motionEvent) {
        if (viewLeft <= 0 || viewTop <= 0) {
            return ExifKt.getRawXAt(i, motionEvent);
        }
        return ExifKt.getRawXAt(i, motionEvent) - xOffset;
    }

    /**
     * Same rule as getAdjustedX, with yOffset.
     */
    public final float getAdjustedY(int i, MotionEvent motionEvent) {
        if (viewLeft <= 0 || viewTop <= 0) {
            return ExifKt.getRawYAt(i, motionEvent);
        }
        return ExifKt.getRawYAt(i, motionEvent) - yOffset;
    }

    /**
     * Recomputes the pair's geometry against startEvent. If either tracked id is missing from
     * startEvent or from this event, it sets cancelled and ends a started gesture, keeping the old
     * vectors. Otherwise the focus is the midpoint of the current fingers: primary (100,200) and
     * secondary (300,260) give dx 200, dy 60 and focus (200,230).
     */
    public final void updateVectors(MotionEvent motionEvent) {
        MotionEvent previous = this.prevEvent;
        if (previous != null) {
            // Obtained MotionEvent copies are pooled, so the old copy is recycled before it is
            // replaced.
            previous.recycle();
        }
        this.prevEvent = MotionEvent.obtain(motionEvent);
        // The -1 sentinel forces the next move to recompute span and scale from the new vectors.
        this.currentSpan = -1.0f;
        this.initialSpan = -1.0f;
        this.scaleFactor = -1.0f;
        MotionEvent start = this.startEvent;
        int startPrimaryIndex = start.findPointerIndex(this.primaryPointerId);
        int startSecondaryIndex = start.findPointerIndex(this.secondaryPointerId);
        int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
        int secondaryIndex = motionEvent.findPointerIndex(this.secondaryPointerId);
        if (startPrimaryIndex < 0 || startSecondaryIndex < 0 || primaryIndex < 0 || secondaryIndex < 0) {
            this.cancelled = true;
            if (this.started) {
                this.listener.onGestureEnd(this);
                return;
            }
            return;
        }
        float x = start.getX(startPrimaryIndex);
        float y = start.getY(startPrimaryIndex);
        float x2 = start.getX(startSecondaryIndex);
        float y2 = start.getY(startSecondaryIndex);
        float x3 = motionEvent.getX(primaryIndex);
        float y3 = motionEvent.getY(primaryIndex);
        float x4 = motionEvent.getX(secondaryIndex);
        float y4 = motionEvent.getY(secondaryIndex);
        float dx = x4 - x3;
        float dy = y4 - y3;
        this.initialDx = x2 - x;
        this.initialDy = y2 - y;
        this.currDx = dx;
        this.currDy = dy;
        this.focusX = x3 + (dx * 0.5f);
        this.focusY = y3 + (dy * 0.5f);
        this.timeDelta = motionEvent.getEventTime() - start.getEventTime();
        this.currentPressure = motionEvent.getPressure(secondaryIndex) + motionEvent.getPressure(primaryIndex);
        this.previousPressure = start.getPressure(startSecondaryIndex) + start.getPressure(startPrimaryIndex);
    }

    // Returns the index of a pointer outside the edge slop, skipping the given pointer id and index, or -1.
    public final int findValidPointer(MotionEvent motionEvent, int excludedPointerId, int excludedIndex) {
        // The excluded id is turned into this event's index; an id absent from the event gives -1,
        // which matches no index, and an excludedIndex of -1 likewise skips nothing. The first
        // qualifying index in pointer order wins.
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(excludedPointerId);
        for (int index = 0; index < pointerCount; index++) {
            if (index != excludedIndex && index != findPointerIndex) {
                float limitX = this.maxX;
                float limitY = this.maxY;
                float adjustedX = getAdjustedX(index, motionEvent);
                float adjustedY = getAdjustedY(index, motionEvent);
                float slop = this.edgeSlop;
                // Bounds are inclusive: a point exactly at edgeSlop or at maxX still qualifies.
                if (adjustedX >= slop && adjustedY >= slop && adjustedX <= limitX && adjustedY <= limitY) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Recycles both stored events and clears ids and flags, cancelled included; primaryIsFirst,
     * focus, bounds and vectors keep their values, and the started pointer-down path reads
     * primaryIsFirst after calling reset.
     */
    public final void reset() {
        MotionEvent start = this.startEvent;
        if (start != null) {
            start.recycle();
            this.startEvent = null;
        }
        MotionEvent previous = this.prevEvent;
        if (previous != null) {
            previous.recycle();
            this.prevEvent = null;
        }
        this.hasValidPoints = false;
        this.started = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.cancelled = false;
    }

    /**
     * Action codes are the masked MotionEvent actions: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5
     * POINTER_DOWN, 6 POINTER_UP.
     */
    public final void onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Each new touch sequence starts from a clean state, which also lifts a cancel left from
        // the previous sequence.
        if (actionMasked == 0) {
            reset();
        }
        if (this.cancelled) {
            return;
        }
        GestureListener gestureListener = this.listener;
        if (!this.started) {
            if (actionMasked == 0) {
                // The first finger becomes the primary, and the gesture waits for a second one.
                this.primaryPointerId = motionEvent.getPointerId(0);
                this.primaryIsFirst = true;
                return;
            } else if (actionMasked == 1) {
                reset();
                return;
            } else if (actionMasked == 2) {
                // Only re-checks while a pointer-down left a finger outside the box; with both
                // inside, the gesture would already have started.
                if (this.hasValidPoints) {
                    float limitX = this.maxX;
                    float limitY = this.maxY;
                    float slop = this.edgeSlop;
                    int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
                    int secondaryIndex = motionEvent.findPointerIndex(this.secondaryPointerId);
                    float adjustedX = getAdjustedX(primaryIndex, motionEvent);
                    float adjustedY = getAdjustedY(primaryIndex, motionEvent);
                    float adjustedX2 = getAdjustedX(secondaryIndex, motionEvent);
                    float adjustedY2 = getAdjustedY(secondaryIndex, motionEvent);
                    boolean primaryOutside = adjustedX < slop || adjustedY < slop || adjustedX > limitX || adjustedY > limitY;
                    boolean secondaryOutside = adjustedX2 < slop || adjustedY2 < slop || adjustedX2 > limitX || adjustedY2 > limitY;
                    // An outside finger is swapped for another pointer inside the box, skipping
                    // the other tracked pointer by id and the outside one by index.
                    if (primaryOutside) {
                        int replacement = findValidPointer(motionEvent, this.secondaryPointerId, primaryIndex);
                        if (replacement >= 0) {
                            this.primaryPointerId = motionEvent.getPointerId(replacement);
                            primaryIndex = replacement;
                            primaryOutside = false;
                            adjustedX = getAdjustedX(replacement, motionEvent);
                            adjustedY = getAdjustedY(replacement, motionEvent);
                        }
                    }
                    if (secondaryOutside) {
                        int replacement = findValidPointer(motionEvent, this.primaryPointerId, secondaryIndex);
                        if (replacement >= 0) {
                            this.secondaryPointerId = motionEvent.getPointerId(replacement);
                            secondaryIndex = replacement;
                            secondaryOutside = false;
                            adjustedX2 = getAdjustedX(replacement, motionEvent);
                            adjustedY2 = getAdjustedY(replacement, motionEvent);
                        }
                    }
                    // With a finger still outside, the focus falls back to the inside finger, or
                    // to -1,-1 when neither qualifies, and the gesture keeps waiting.
                    if (primaryOutside && secondaryOutside) {
                        this.focusX = -1.0f;
                        this.focusY = -1.0f;
                        return;
                    } else if (primaryOutside) {
                        this.focusX = motionEvent.getX(secondaryIndex);
                        this.focusY = motionEvent.getY(secondaryIndex);
                        return;
                    } else if (secondaryOutside) {
                        this.focusX = motionEvent.getX(primaryIndex);
                        this.focusY = motionEvent.getY(primaryIndex);
                        return;
                    } else {
                        this.hasValidPoints = false;
                        gestureListener.onGestureStart(this);
                        this.started = true;
                        return;
                    }
                }
                return;
            } else if (actionMasked == 5) {
                float slop = this.edgeSlop;
                // The box uses viewLeft and viewTop only when both are nonzero, otherwise the
                // display size in pixels, in each case minus edgeSlop.
                if (this.viewLeft == 0 || this.viewTop == 0) {
                    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                    this.maxX = displayMetrics.widthPixels - slop;
                    this.maxY = displayMetrics.heightPixels - slop;
                } else {
                    this.maxX = this.viewLeft - slop;
                    this.maxY = this.viewTop - slop;
                }
                MotionEvent oldStart = this.startEvent;
                if (oldStart != null) {
                    oldStart.recycle();
                }
                // The pair's starting positions are taken from this event, and timeDelta restarts
                // at 0.
                this.startEvent = MotionEvent.obtain(motionEvent);
                this.timeDelta = 0L;
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
                this.secondaryPointerId = pointerId;
                // If the primary is gone or is the finger just pressed, another pointer is picked:
                // the new finger is skipped by id in the first case (primaryIndex -1 skips no
                // index) and by index in the second (id -1 skips nothing).
                if (primaryIndex < 0 || primaryIndex == actionIndex) {
                    primaryIndex = findValidPointer(motionEvent, primaryIndex != actionIndex ? pointerId : -1, primaryIndex);
                    this.primaryPointerId = motionEvent.getPointerId(primaryIndex);
                }
                this.primaryIsFirst = false;
                // Vectors and focus are computed before the box test so they are ready if the
                // gesture starts on this event.
                updateVectors(motionEvent);
                float limitX = this.maxX;
                float limitY = this.maxY;
                float adjustedX = getAdjustedX(primaryIndex, motionEvent);
                float adjustedY = getAdjustedY(primaryIndex, motionEvent);
                float adjustedX2 = getAdjustedX(actionIndex, motionEvent);
                float adjustedY2 = getAdjustedY(actionIndex, motionEvent);
                boolean primaryOutside = adjustedX < slop || adjustedY < slop || adjustedX > limitX || adjustedY > limitY;
                boolean newOutside = adjustedX2 < slop || adjustedY2 < slop || adjustedX2 > limitX || adjustedY2 > limitY;
                // With either finger outside, hasValidPoints makes later moves re-check the pair;
                // the focus follows the inside finger, or is -1,-1 when neither is inside.
                if (primaryOutside && newOutside) {
                    this.focusX = -1.0f;
                    this.focusY = -1.0f;
                    this.hasValidPoints = true;
                    return;
                } else if (primaryOutside) {
                    this.focusX = motionEvent.getX(actionIndex);
                    this.focusY = motionEvent.getY(actionIndex);
                    this.hasValidPoints = true;
                    return;
                } else if (newOutside) {
                    this.focusX = motionEvent.getX(primaryIndex);
                    this.focusY = motionEvent.getY(primaryIndex);
                    this.hasValidPoints = true;
                    return;
                } else {
                    this.hasValidPoints = false;
                    gestureListener.onGestureStart(this);
                    this.started = true;
                    return;
                }
            } else if (actionMasked == 6 && this.hasValidPoints) {
                int pointerCount = motionEvent.getPointerCount();
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                int primaryId = this.primaryPointerId;
                // The count still includes the finger going up, so more than 2 means at least two
                // stay down.
                if (pointerCount > 2) {
                    int secondaryId = this.secondaryPointerId;
                    if (pointerId == primaryId) {
                        // A lifted tracked finger is replaced by another pointer inside the box;
                        // if none qualifies, or an untracked finger was lifted, nothing changes.
                        int replacement = findValidPointer(motionEvent, secondaryId, actionIndex);
                        if (replacement >= 0) {
                            this.primaryPointerId = motionEvent.getPointerId(replacement);
                            return;
                        }
                    } else if (pointerId == secondaryId) {
                        int replacement = findValidPointer(motionEvent, primaryId, actionIndex);
                        if (replacement >= 0) {
                            this.secondaryPointerId = motionEvent.getPointerId(replacement);
                            return;
                        }
                    }
                } else {
                    // With exactly two pointers, the finger staying down becomes the only primary,
                    // the secondary is cleared and the focus moves to it; if it cannot be found,
                    // the sequence is cancelled.
                    int remainingIndex = motionEvent.findPointerIndex(pointerId == primaryId ? this.secondaryPointerId : primaryId);
                    if (remainingIndex >= 0) {
                        this.primaryPointerId = motionEvent.getPointerId(remainingIndex);
                        this.primaryIsFirst = true;
                        this.secondaryPointerId = -1;
                        this.focusX = motionEvent.getX(remainingIndex);
                        this.focusY = motionEvent.getY(remainingIndex);
                        return;
                    }
                    this.cancelled = true;
                    if (this.started) {
                        gestureListener.onGestureEnd(this);
                        return;
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            // Lifting the last finger during a gesture resets state without calling onGestureEnd.
            if (actionMasked == 1) {
                reset();
                return;
            } else if (actionMasked == 2) {
                // A move applies steps only while the pair keeps more than 67% of its starting
                // summed pressure: 1.0 at start and 0.6 now gives a ratio of 0.6, and the event is
                // skipped.
                updateVectors(motionEvent);
                // A zero start sum gives Infinity, which passes, for a nonzero current sum, and
                // NaN for 0/0, which fails.
                boolean enoughPressure = this.currentPressure / this.previousPressure > 0.67f;
                float dx = this.currDx;
                float dy = this.currDy;
                float startDx = this.initialDx;
                float startDy = this.initialDy;
                if (enoughPressure) {
                    Point point = gestureListener.lastPoint;
                    EAMapPlatformGestureInfo gestureInfo = gestureListener.gestureInfo;
                    gestureInfo.mGestureState = 2;
                    gestureInfo.mGestureType = 4;
                    // prevEvent was just set by updateVectors to a copy of this event, so the
                    // location is this event's first pointer.
                    gestureInfo.mLocation = new float[]{this.prevEvent.getX(), this.prevEvent.getY()};
                    MapGestureState mapGestureState = gestureListener.state;
                    MapController mapController = mapGestureState.mapWrapper;
                    int engineIDWithGestureInfo = mapController.getEngineIDWithGestureInfo(gestureInfo);
                    float scale = this.scaleFactor;
                    // Scale is the current span over the start span: fingers 100 px apart at
                    // startEvent and 150 px now give 1.5, whose natural log, about 0.405, is what
                    // the thresholds and messages use.
                    if (scale == -1.0f) {
                        if (this.currentSpan == -1.0f) {
                            this.currentSpan = (float) Math.sqrt((dy * dy) + (dx * dx));
                        }
                        if (this.initialSpan == -1.0f) {
                            this.initialSpan = (float) Math.sqrt((startDy * startDy) + (startDx * startDx));
                        }
                        scale = this.currentSpan / this.initialSpan;
                        this.scaleFactor = scale;
                    }
                    float elapsed = (float) this.timeDelta;
                    int px = (int) this.focusX;
                    int py = (int) this.focusY;
                    // Per-axis focus movement since the previous move, measured against the
                    // listener's lastPoint, which then takes the new focus.
                    float moveX = Math.abs(px - point.x);
                    float moveY = Math.abs(py - point.y);
                    point.x = px;
                    point.y = py;
                    float logScale = (float) Math.log(scale);
                    // While scaleCount is 0 or below, a log scale beyond 0.2 (a spread from 100 to
                    // 125 px gives about 0.223) sets scaleDominant, which turns off rotation
                    // below.
                    if (mapGestureState.scaleCount <= 0 && Math.abs(logScale) > 0.2f) {
                        gestureListener.scaleDominant = true;
                    }
                    boolean handled = false;
                    try {
                        if (mapController.settings.scaleEnabled) {
                            // Scaling latches on once the absolute log scale exceeds 0.06; after
                            // that, each step above 0.01 counts as handled.
                            if (!gestureListener.scaleStarted && 0.06f < Math.abs(logScale)) {
                                gestureListener.scaleStarted = true;
                            }
                            if (gestureListener.scaleStarted && 0.01f < Math.abs(logScale)) {
                                // handled is set before the movement and time checks, so a step
                                // skipped by them still moves startEvent forward.
                                handled = true;
                                // Small scale steps are skipped while the focus point moves.
                                if ((moveX <= 2.0f && moveY <= 2.0f) || Math.abs(logScale) >= 0.02f) {
                                    // A step is sent only when time has passed; its speed, log
                                    // scale per millisecond, goes into a 10-slot ring at index
                                    // scaleCount % 10.
                                    if (elapsed > 0.0f) {
                                        gestureListener.scaleSpeed = logScale / elapsed;
                                        float speed = Math.abs(gestureListener.scaleSpeed);
                                        float[] speeds = gestureListener.scaleSpeeds;
                                        int count = mapGestureState.scaleCount;
                                        speeds[count % 10] = speed;
                                        mapGestureState.scaleCount = count + 1;
                                        mapController.addGestureMapMessage(engineIDWithGestureInfo, ScaleGestureMapMessage.obtain(101, logScale, px, py));
                                        // Status 1 goes with a growing span (log above 0) and
                                        // status 2 with a shrinking one.
                                        if (logScale > 0.0f) {
                                            mapController.setGestureStatus(engineIDWithGestureInfo, 1);
                                        } else {
                                            mapController.setGestureStatus(engineIDWithGestureInfo, 2);
                                        }
                                    }
                                }
                            } else {
                                handled = false;
                            }
                        }
                    } catch (Throwable th) {
                        // Errors are reported and printed, so the rotation block still runs.
                        ErrorReporter.report(th, "GLMapGestrureDetector", "onScaleRotate");
                        th.printStackTrace();
                    }
                    try {
                        // Rotation needs rotation enabled, an unlocked map angle and scaleDominant
                        // unset.
                        if (mapController.settings.rotateEnabled && !mapController.isLockMapAngle(engineIDWithGestureInfo) && !gestureListener.scaleDominant) {
                            // The start angle minus the current angle of the finger vector: start
                            // (100,0) and now (100,10) give about -5.71 degrees, which latches
                            // rotation at 4 degrees and passes both step tests.
                            float degrees = (float) ((Math.atan2(startDy, startDx) - Math.atan2(dy, dx)) * 180.0 / 3.141592653589793);
                            if (!gestureListener.rotateStarted && Math.abs(degrees) >= 4.0f) {
                                gestureListener.rotateStarted = true;
                            }
                            // After latching, steps above 1 degree apply, but those under 2
                            // degrees only while the focus moved at most 4 px on each axis.
                            if (gestureListener.rotateStarted && 1.0f < Math.abs(degrees) && ((moveX <= 4.0f && moveY <= 4.0f) || Math.abs(degrees) >= 2.0f)) {
                                // Speed, in degrees per millisecond, goes into a 10-slot ring at
                                // index rotateCount % 10.
                                gestureListener.rotateSpeed = degrees / elapsed;
                                float speed = Math.abs(gestureListener.rotateSpeed);
                                float[] speeds = gestureListener.rotateSpeeds;
                                int count = mapGestureState.rotateCount;
                                speeds[count % 10] = speed;
                                mapGestureState.rotateCount = count + 1;
                                mapController.addGestureMapMessage(engineIDWithGestureInfo, RotateGestureMapMessage.obtain(101, degrees, px, py));
                                handled = true;
                                mapController.setGestureStatus(engineIDWithGestureInfo, 6);
                            }
                        }
                    } catch (Throwable th2) {
                        ErrorReporter.report(th2, "GLMapGestrureDetector", "onScaleRotate");
                        th2.printStackTrace();
                    }
                    // After a handled step, the next scale and angle are measured from this event,
                    // so each message carries only the new change.
                    if (handled) {
                        this.startEvent.recycle();
                        this.startEvent = MotionEvent.obtain(motionEvent);
                        return;
                    }
                    return;
                }
                return;
            } else if (actionMasked == 3) {
                // A cancel ends the gesture and then clears state.
                gestureListener.onGestureEnd(this);
                reset();
                return;
            } else if (actionMasked == 5) {
                // A new finger ends the current gesture and starts a new one that pairs it with
                // one finger of the old pair.
                gestureListener.onGestureEnd(this);
                int oldPrimaryId = this.primaryPointerId;
                int oldSecondaryId = this.secondaryPointerId;
                reset();
                this.startEvent = MotionEvent.obtain(motionEvent);
                // primaryIsFirst still holds its value from before reset, so it picks the old
                // primary when true and the old secondary otherwise.
                this.primaryPointerId = this.primaryIsFirst ? oldPrimaryId : oldSecondaryId;
                this.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                this.primaryIsFirst = false;
                int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
                // If that finger is missing or is the new finger, another is picked, with the same
                // id-or-index exclusion as in the pointer-down path before a gesture starts.
                if (primaryIndex < 0 || this.primaryPointerId == this.secondaryPointerId) {
                    int primaryId = this.primaryPointerId;
                    int secondaryId = this.secondaryPointerId;
                    this.primaryPointerId = motionEvent.getPointerId(findValidPointer(motionEvent, primaryId != secondaryId ? secondaryId : -1, primaryIndex));
                }
                updateVectors(motionEvent);
                gestureListener.onGestureStart(this);
                this.started = true;
                return;
            } else if (actionMasked == 6) {
                // The count still includes the finger going up.
                int pointerCount = motionEvent.getPointerCount();
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                boolean endGesture = false;
                if (pointerCount > 2) {
                    int primaryId = this.primaryPointerId;
                    int secondaryId = this.secondaryPointerId;
                    // Lifting a tracked finger when a replacement exists ends the gesture and
                    // restarts it on the new pair; in both branches primaryIsFirst is set so that
                    // a later pointer-down keeps the replacement finger.
                    if (pointerId == primaryId) {
                        int replacement = findValidPointer(motionEvent, secondaryId, actionIndex);
                        if (replacement >= 0) {
                            gestureListener.onGestureEnd(this);
                            this.primaryPointerId = motionEvent.getPointerId(replacement);
                            this.primaryIsFirst = true;
                            this.startEvent = MotionEvent.obtain(motionEvent);
                            updateVectors(motionEvent);
                            gestureListener.onGestureStart(this);
                            this.started = true;
                        } else {
                            endGesture = true;
                        }
                    } else if (pointerId == secondaryId) {
                        int replacement = findValidPointer(motionEvent, primaryId, actionIndex);
                        if (replacement >= 0) {
                            gestureListener.onGestureEnd(this);
                            this.secondaryPointerId = motionEvent.getPointerId(replacement);
                            this.primaryIsFirst = false;
                            this.startEvent = MotionEvent.obtain(motionEvent);
                            updateVectors(motionEvent);
                            gestureListener.onGestureStart(this);
                            this.started = true;
                        } else {
                            endGesture = true;
                        }
                    }
                    // With more than two fingers down, the baseline moves to this event whatever
                    // happened above, including when an untracked finger was lifted.
                    this.startEvent.recycle();
                    this.startEvent = MotionEvent.obtain(motionEvent);
                    updateVectors(motionEvent);
                } else {
                    endGesture = true;
                }
                // With two fingers, or no replacement, the gesture ends, the focus moves to the
                // finger that stays, and that finger is kept as primary after reset so that a new
                // finger can pair with it.
                if (endGesture) {
                    updateVectors(motionEvent);
                    int remainingId = this.primaryPointerId;
                    if (pointerId == remainingId) {
                        remainingId = this.secondaryPointerId;
                    }
                    int remainingIndex = motionEvent.findPointerIndex(remainingId);
                    this.focusX = motionEvent.getX(remainingIndex);
                    this.focusY = motionEvent.getY(remainingIndex);
                    gestureListener.onGestureEnd(this);
                    reset();
                    this.primaryPointerId = remainingId;
                    this.primaryIsFirst = true;
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}

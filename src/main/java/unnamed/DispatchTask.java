/*
 * Packs many small, unrelated jobs into one Runnable; the taskType byte picks what run() does with
 * the untyped target and payload fields. Callers build it with either constructor and choose the
 * type code that matches the objects they pass. run() casts target and payload to the classes that
 * branch expects, so a mismatched pair fails with ClassCastException. The branches deliver
 * listener and coroutine results, drive a batching worker loop, update map and indoor views, and
 * send log and nearby uploads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.nearby.UploadInfo;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.gloverlay.BaseMapOverlay;
import com.autonavi.base.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.base.ae.gmap.gloverlay.RouteOverlayInner;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.MapConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Callable;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs.
    public final byte taskType;
    /**
     * Left non-final because the type 3 worker loop replaces it with each next Runnable it pulls
     * from the queue.
     */
    public Object payload;
    public final Object target;

    /**
     * Takes payload before target, and the boolean argument is not stored.
     */
    public DispatchTask(byte taskType, Object payload, Object target, boolean flag) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Runs under a lock on LogSession.class, so concurrent uploads write one at a time. Payload
     * must be a String. Its normalized, encoded form is the entry key, and the entry body wraps it
     * with a timestamp in yyyyMMdd HH:mm:ss form under a details field. Any error goes to
     * ErrorLogger and is not rethrown.
     */
    private final void uploadLog() {
        synchronized (LogSession.class) {
            try {
                String encoded = LogEncoder.encode(LogText.normalize((String)this.payload));
                LogConfig logConfig = LogStore.createConfig();
                Context context = (Context)this.target;
                Vector vector = LogRegistry.pending;
                LogStore.configure(context, logConfig, "j", 50, 102400, "10");
                // When configure leaves no policy, a nested default chain of three LogPolicy
                // objects is built before the write.
                if (logConfig.policy == null) {
                    logConfig.policy = new LogPolicy(new LogPolicy(new LogPolicy((byte)3), (byte)4), (byte)2);
                }
                LogStore.write(encoded, LogText.normalize(" \"timestamp\":\"" + LogText.formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss") + "\",\"details\":" + (String)this.payload), logConfig);
            } catch (Throwable error) {
                ErrorLogger.log(error, "mam", "ap");
            }
        }
    }

    @Override
    public final void run() {
        byte taskType = this.taskType;
        int count = 0;
        int one = 1;
        switch (taskType) {
            // Requires the main thread. It marks the first draw as done both globally and on the
            // listener state, detaches the payload listener from the target's view, and drops its
            // pending callbacks.
            case 0:
                {
                    DrawMonitor manager = DrawMonitor.getInstance();
                    manager.getClass();
                    ThreadAssertions.checkMainThread();
                    manager.firstDrawDone.set(true);
                    ((FirstDrawListener) this.target).state.finished = true;
                    View view = ((FirstDrawListener)this.target).view;
                    FirstDrawListener listener = (FirstDrawListener)this.payload;
                    view.getViewTreeObserver().removeOnDrawListener(listener);
                    ((FirstDrawListener)this.target).state.pendingCallbacks.clear();
                    return;
                }
            case 1:
                // With network prevention on, this thread gets a StrictMode policy that kills the
                // process on any network access.
                if (((PriorityThreadFactory)this.target).preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Anything the wrapped job throws is caught, so the worker thread survives. It is
                // logged at error level (6) only when that tag is loggable.
                try {
                    ((Runnable)this.payload).run();
                } catch (Throwable error) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                    }
                }
                return;
            case 2:
                // Resumes the intercepted payload continuation with a failure result that carries
                // the target throwable.
                CoroutineUtils.intercepted((ExceptionContinuation)this.payload).resumeWith(ResultFactory.failure((Throwable)this.target));
                return;
            case 3:
                // Keeps running queued tasks on this thread. Each task's exception goes to the
                // coroutine exception handler, then nextTask supplies the following task, and a
                // null return ends the loop.
                try {
                    while (true) {
                        try {
                            ((Runnable)this.payload).run();
                        } catch (Throwable error) {
                            MessageUtils.handleCoroutineException(EmptyContext.INSTANCE, error);
                        }
                        Runnable runnable = ((BoundedDispatcher)this.target).nextTask();
                        if (runnable == null) {
                            return;
                        }
                        this.payload = runnable;
                        // After 16 tasks in a row, hand the worker back to the dispatcher if it wants it.
                        if (++count >= 16) {
                            BoundedDispatcher queue = (BoundedDispatcher)this.target;
                            if (DispatchHelpers.isDispatchNeeded(queue.dispatcher, queue)) {
                                BoundedDispatcher current = (BoundedDispatcher)this.target;
                                DispatchHelpers.dispatch(current.dispatcher, current, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable error) {
                    // Anything escaping the loop, for example from nextTask or dispatch, lowers
                    // the running worker count under workerLock before it is rethrown.
                    BoundedDispatcher queue = (BoundedDispatcher)this.target;
                    synchronized (queue.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(queue);
                    }
                    throw error;
                }
            case 4:
                ((CancellableContinuation2)this.target).handle((ContinuationEvent)this.payload);
                return;
            case 5:
                {
                    // Acts only when a map config exists. It turns off pro function auth; if pro
                    // functions are in use, it reapplies the custom style flag, reloads the style
                    // and shows a toast. The toast context comes from a weak reference and is null
                    // once that context has been collected.
                    IAMapDelegate delegate = (IAMapDelegate)this.payload;
                    if (delegate.getMapConfig() != null) {
                        MapConfig mapConfig = delegate.getMapConfig();
                        mapConfig.setProFunctionAuthEnable(false);
                        if (mapConfig.isUseProFunction()) {
                            delegate.setMapCustomEnable(mapConfig.isCustomStyleEnable(), true);
                            delegate.reloadMapCustomStyle();
                            Reference ref = (WeakReference)((MapContextHolder)this.target).contextRef;
                            ToastUtil.show(ref == null ? null : (Context)ref.get(), ResourceStrings.get(2131034396));
                        }
                    }
                    return;
                }
            case 6:
                // Types 6 to 8 read the listener under the record's lock, and a null listener
                // means nothing is delivered. Type 6 passes the task itself, type 7 its exception
                // and type 8 its result.
                synchronized (((ListenerRecord)this.target).lock) {
                    OnCompleteListener listener = (OnCompleteListener)((ListenerRecord)this.target).listener;
                    if (listener != null) {
                        listener.onComplete((PendingTask)this.payload);
                    }
                }
                return;
            case 7:
                synchronized (((ListenerRecord)this.target).lock) {
                    FailureListener listener = (FailureListener)((ListenerRecord)this.target).listener;
                    if (listener != null) {
                        listener.onFailure(((PendingTask)this.payload).getException());
                    }
                }
                return;
            case 8:
                synchronized (((ListenerRecord)this.target).lock) {
                    SuccessCallback listener = (SuccessCallback)((ListenerRecord)this.target).listener;
                    if (listener != null) {
                        listener.onSuccess(((PendingTask)this.payload).getResult());
                    }
                }
                return;
            case 9:
                {
                    ResultCallback callback = (ResultCallback)this.payload;
                    try {
                        // Only an Exception reaches onError; an Error thrown by call propagates
                        // out of run.
                        callback.onResult(((Callable)this.target).call());
                    } catch (Exception error) {
                        callback.onError(error);
                    }
                    return;
                }
            case 10:
                try {
                    MapController wrapper = (MapController)this.target;
                    // Payload is the raw texture byte array. Failures are printed, not rethrown.
                    wrapper.mapEngine.setTrafficStyleWithTextureData(wrapper.engineId, (byte[])this.payload);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                return;
            case 11:
                {
                    MapController wrapper = (MapController)this.target;
                    GLMapEngine engine = wrapper.mapEngine;
                    // Engine and overlay bundle may be absent; then the route overlay is simply
                    // not added.
                    if (engine != null) {
                        GLOverlayBundle overlayBundle = engine.getOverlayBundle(wrapper.engineId);
                        if (overlayBundle != null) {
                            overlayBundle.addOverlay((RouteOverlayInner)this.payload);
                        }
                    }
                    return;
                }
            case 12:
                {
                    MapController wrapper = (MapController)this.target;
                    // Requires both the engine and its overlay bundle; a null in either throws
                    // NullPointerException out of run.
                    wrapper.mapEngine.getOverlayBundle(wrapper.engineId).removeOverlay((BaseMapOverlay)this.payload);
                    return;
                }
            case 13:
                {
                    MotionEvent event = (MotionEvent)this.payload;
                    // Coordinates come straight from the payload event. Failures are printed only.
                    try {
                        ((MapController)this.target).mapEngine.addGestureSingleTapMessage(event.getX(), event.getY());
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                    return;
                }
            case 14:
                {
                    MapController wrapper = (MapController)this.target;
                    // When indoor display is allowed, the stored building info is reapplied if
                    // present. The floor panel is then hidden (8 is View.GONE) even if reapplying
                    // failed.
                    if (!wrapper.indoorDisabled) {
                        try {
                            IndoorBuildingData info = wrapper.indoorBuildingInfo;
                            if (info != null) {
                                wrapper.setIndoorBuildingInfo(info);
                            }
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                        ((IndoorFloorPanel)this.payload).setVisibility(8);
                    }
                    return;
                }
            case 15:
                uploadLog();
                return;
            case 16:
                {
                    IndoorController host = (IndoorController)this.target;
                    FloorSelectorView floorView = (FloorSelectorView)this.payload;
                    try {
                        // Requires the map controller's building info; a null there throws and is
                        // only printed.
                        floorView.setFloorNames(host.mapController.indoorBuildingInfo.floor_names);
                        String activeFloorName = host.mapController.indoorBuildingInfo.activeFloorName;
                        ArrayList floors = floorView.floorNames;
                        if (floors != null && floors.size() != 0) {
                            // The selected position is counted from the end of the list. Example:
                            // 5 names, no leading item, active floor at index 1 gives shift = 5 -
                            // 0 - 1 - 1 = 3 and selectedPosition 3. With a leading item, shift = 2
                            // and selectedPosition is still 3. A name not in the list gives
                            // indexOf -1, so shift = size - offset.
                            int indexOf = floorView.floorNames.indexOf(activeFloorName);
                            int size = floorView.floorNames.size();
                            int offset = floorView.hasLeadingItem ? 1 : 0;
                            int shift = size - offset - 1 - indexOf;
                            floorView.selectedPosition = offset + shift;
                            floorView.post(new FloorScrollRunnable(floorView, shift, (byte)1));
                        }
                        // Makes the selector visible (0 is View.VISIBLE) if it is not already.
                        if ((floorView.getVisibility() != 0 ? 0 : one) == 0) {
                            floorView.setVisibility(0);
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                    return;
                }
            default:
                {
                    // Every other type code sends the nearby upload message.
                    NearbyUploader sender = (NearbyUploader)this.target;
                    Handler handler = sender.handler;
                    try {
                        Message message = handler.obtainMessage();
                        message.arg1 = 10;
                        message.obj = sender.searchOwner;
                        UploadInfo info = (UploadInfo)this.payload;
                        // With auto upload on, the code 2200 is sent and no upload happens.
                        // Otherwise uploadSync runs on the current thread and its return value
                        // becomes what.
                        message.what = sender.autoUploadEnabled ? 2200 : sender.uploadSync(info);
                        handler.sendMessage(message);
                    } catch (Throwable error) {
                        // If building the message or uploading throws, the error is reported and
                        // no message is sent.
                        DistanceCalculator.reportError(error, "NearbySearch", "uploadNearbyInfoAsyn");
                    }
                    return;
                }
        }
    }

    /**
     * Sets the same fields as the other constructor but takes target first.
     */
    public DispatchTask(Object target, Object payload, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }
}

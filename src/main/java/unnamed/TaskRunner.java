/*
 * Runnable that performs one of several jobs on target, picked by the type byte. The jobs are: run
 * a wrapped Runnable, drain a reference queue into a cleaner, dispatch a task through its owner,
 * complete a finishable under a lock, clear a controller's paused or stopped flag, detach an
 * indoor switch view, destroy a map render surface, or run a nearby search and post the outcome to
 * a handler. Each branch casts target to its own class, so type and target must be paired when
 * built.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;

import com.amap.api.services.core.AMapException;
import com.autonavi.base.ae.gmap.GLMapRender;

import java.lang.ref.ReferenceQueue;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final byte type;
    
    public TaskRunner(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final byte type = this.type;
        switch (type) {
            case 0 -> {
                // Changes the priority of whichever thread calls run, and the change stays after
                // the wrapped Runnable returns.
                Process.setThreadPriority(10);
                ((Runnable)this.target).run();
            }
            case 1 -> {
                ReferenceCleaner cleaner = (ReferenceCleaner)this.target;
                // This loop runs until its thread is interrupted. Each reference taken from the
                // queue goes to clean, and an interrupt has its flag restored and ends the loop.
                while (true) {
                    try {
                        cleaner.clean((ListenerRef)((ReferenceQueue)cleaner.queue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 2 -> {
                DispatchTask task = (DispatchTask)this.target;
                task.owner.dispatch(task);
            }
            case 3 -> {
                // Holding the holder's lock serializes onComplete with other code locked on the
                // same object; a null finishable does nothing.
                synchronized (((FinishableHolder)this.target).lock) {
                    Finishable finishable = (Finishable) ((FinishableHolder)this.target).finishable;
                    if (finishable != null) {
                        finishable.onComplete();
                    }
                }
            }
            case 4 ->
                    ((Controller)((StackReporter)this.target).controller).setPaused(false);
            case 5 ->
                    ((Controller)((ScratchBuffer)this.target).payload).setStopped(false);
            case 6 -> {
                IndoorSwitchControl control = (IndoorSwitchControl)this.target;
                // A null view makes the branch do nothing; the field is cleared only after the
                // steps that read it.
                View view = control.view;
                if (view != null) {
                    view.clearFocus();
                    control.removeView(control.view);
                    Drawable background = control.view.getBackground();
                    int platformConstant = CrashLogger.platformConstant;
                    // Clearing the callbacks stops the background and overlay from calling back
                    // into their old callback.
                    if (background != null) {
                        background.setCallback(null);
                    }
                    Drawable overlay = control.overlay;
                    if (overlay != null) {
                        overlay.setCallback(null);
                    }
                    control.view = null;
                }
            }
            case 7 -> {
                GLMapRender render = ((RenderHolder)this.target).render;
                if (render != null) {
                    try {
                        render.onSurfaceDestory();
                    } catch (Throwable r) {
                        r.printStackTrace();
                        CrashLogger.logError(r);
                    }
                }
            }
            default -> {
                SearchTask task = (SearchTask)this.target;
                Handler handler = task.handler;
                Message message = handler.obtainMessage();
                // The message carries arg1 8 and the query; what becomes 1000 after a successful
                // search, or the AMapException error code on failure.
                message.arg1 = 8;
                message.obj = task.query;
                try {
                    SearchTask.runSearch(task);
                    message.what = 1000;
                } catch (AMapException e) {
                    message.what = e.getErrorCode();
                    DistanceCalculator.logError(e, "NearbySearch", "clearUserInfoAsyn");
                } finally {
                    // Sent from finally, so the handler also gets the message after other
                    // exceptions; those leave what at its obtained value and still propagate.
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }
}

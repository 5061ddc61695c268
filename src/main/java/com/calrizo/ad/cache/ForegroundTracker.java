/*
 * Tracks whether the app is in the foreground as an int state: 1 after an activity resumes, 2
 * after one stops, and 1 at the start. Lifecycle callbacks are registered on the application from
 * AppContextHolder when the tracker is built, and unregister detaches them. If no application is
 * available, the state changes only through setForegroundState.
 */
package com.calrizo.ad.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calrizo.biz.utils.AppContextHolder;

public class ForegroundTracker {
    private Application application;
    private int foregroundState = 1;
    private boolean hasStopped;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ForegroundTracker() {
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ForegroundTracker.this.foregroundState = 1;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Any activity stopping sets 2, even while another one may still be shown; the
                // next resume sets 1 again.
                ForegroundTracker.this.foregroundState = 2;
            }
        };
        this.application = AppContextHolder.getInstance().getApplication();
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    /**
     * A value set here lasts only until the next resume or stop callback overwrites it.
     */
    public void setForegroundState(int foregroundState){
        this.foregroundState = foregroundState;
        // hasStopped becomes true the first time 2 is set through this method and is never reset;
        // the lifecycle callbacks do not touch it.
        if (!hasStopped && foregroundState == 2) {
            this.hasStopped = true;
        }
    }

    public void unregister(){
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public int getForegroundState() {
        return this.foregroundState;
    }

}

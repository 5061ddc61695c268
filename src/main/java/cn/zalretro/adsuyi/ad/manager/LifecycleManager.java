/*
 * Forwards application-wide activity lifecycle events to one adapter callback, but only for
 * activities whose class name is on its list. register replaces the list and callback and hooks
 * this object into the Application once; unRegister clears both and unhooks it. Every event goes
 * through target, which returns the callback only when one is set and the activity's fully
 * qualified class name matches.
 */
package cn.zalretro.adsuyi.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.zalretro.adsuyi.ADSuyiSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets an adapter follow a platform's own screen (e.g. its interstitial activity), which the
 * adapter does not start itself: the callback hears the lifecycle of the named activities only.
 * One registration at a time.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile together with the double check in getInstance, so threads racing on first use share
     * one instance.
     */
    public static volatile LifecycleManager instance;

    public final List<String> activityNames = new ArrayList<>();
    public Application.ActivityLifecycleCallbacks callback;
    public boolean registered;

    public static LifecycleManager getInstance() {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier list and callback. Hooking into the Application happens only while not
     * yet registered and the SDK has a context; with no context the names are stored but nothing
     * is heard until a later register succeeds.
     */
    public void register(List<String> activityNames, Application.ActivityLifecycleCallbacks callback) {
        this.activityNames.clear();
        this.activityNames.addAll(activityNames);
        this.callback = callback;
        if (!registered && ADSuyiSdk.getInstance().getContext() != null) {
            ((Application) ADSuyiSdk.getInstance().getContext().getApplicationContext())
                    .registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public void unRegister() {
        // Clearing the callback and names first makes target return null for any event from here
        // on.
        callback = null;
        activityNames.clear();
        if (registered) {
            ((Application) ADSuyiSdk.getInstance().getContext().getApplicationContext())
                    .unregisterActivityLifecycleCallbacks(this);
            registered = false;
        }
    }

    public Application.ActivityLifecycleCallbacks target(Activity activity) {
        // Names compare with getClass().getName(), so entries must be fully qualified class names;
        // a listed nested class needs its $ form.
        return callback != null && activityNames.contains(activity.getClass().getName()) ? callback : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The other lifecycle methods follow this pattern: look up the target and forward only
        // when it is non-null.
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Application.ActivityLifecycleCallbacks target = target(activity);
        if (target != null) {
            target.onActivityDestroyed(activity);
        }
    }
}

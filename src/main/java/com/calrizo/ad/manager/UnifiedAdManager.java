/*
 * Loads an IUnifiedAd implementation on demand through a BasePluginLoader and hands it out through
 * getAd(). Callers of load() queue a listener. While no ad exists, the first caller starts the
 * load and fixes the class name, and later callers during that load only queue. When loading ends,
 * with or without an instance, notifyListeners drains the queue, and each listener either
 * initialises the ad with its IUnifiedAdListener or gets finish() directly. The loading flag,
 * class name and listener list are guarded by lock, and ad is volatile so getAd() reads it without
 * locking.
 */
package com.calrizo.ad.manager;

import android.text.TextUtils;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.dr.IUnifiedAd;
import com.calrizo.biz.dr.IUnifiedAdListener;
import com.calrizo.biz.dr.IUnifiedClassListener;
import com.calrizo.plugin.api.PluginLoader;
import com.calrizo.plugin.impl.BasePluginLoader;

import java.util.ArrayList;
import java.util.List;

public class UnifiedAdManager {

    /**
     * True while a load is in flight; notifyListeners clears it, so after a load that produced no
     * ad the next request tries again.
     */
    private boolean loading;

    /**
     * Set only by the request that starts a load, so class names passed while that load is in
     * flight are ignored.
     */
    private String className;

    private static UnifiedAdManager instance;

    private volatile IUnifiedAd ad;

    private final Object lock = new Object();

    private PluginLoader loader;

    /**
     * Listeners waiting on the current load; each is called once and then removed.
     */
    private final List<IUnifiedClassListener> listeners = new ArrayList<>();

    public static UnifiedAdManager getInstance() {
        UnifiedAdManager current = instance;
        if (current == null) {
            synchronized (UnifiedAdManager.class) {
                current = instance;
                if (current == null) {
                    instance = current = new UnifiedAdManager();
                }
            }
        }
        return current;
    }

    private UnifiedAdManager() {
        // Once the loader supplies a ClassLoader, the class named by className is created with its
        // no-argument constructor. A null ClassLoader or any exception leaves ad null, and
        // listeners are notified in every case.
        loader = new BasePluginLoader() {
            @Override
            public void onClassLoaded(ClassLoader loader) {
                try {
                    if (loader != null) {
                        Class<?> aClass = loader.loadClass(className);
                        ad = (IUnifiedAd) aClass.newInstance();
                    }
                } catch (Exception e) {
                    // 加载类失败时忽略异常
                }
                notifyListeners();
            }
        };
    }

    private void requestLoad(String apk, String className, IUnifiedClassListener listener) {
        // The listener is queued before the loading check, so a request that arrives mid-load
        // returns early and is still called when that load ends.
        synchronized (lock) {
            listeners.add(listener);
            if (ad == null) {
                if (loading) {
                    return;
                }
                loading = true;
                this.className = className;
            }
        }
        // An ad already exists, so nothing is loaded and the queue, including the listener just
        // added, is drained at once.
        if (ad != null) {
            notifyListeners();
            return;
        }

        // With no apk, no loader, or a loader that throws, waiters are notified at once with ad
        // still null, and loading is reset.
        if (TextUtils.isEmpty(apk)) {
            notifyListeners();
            return;
        }

        try {
            if (loader == null) {
                notifyListeners();
            } else {
                loader.load(CalrizoSDK.getInstance().getContext(), apk);
            }
        } catch (Exception e) {
            notifyListeners();
        }
    }

    /**
     * Wraps the caller's IUnifiedAdListener so that initAd runs for it after loading ends, whether
     * an ad was created or not.
     */
    public void load(String apk, String className, IUnifiedAdListener listener) {
        requestLoad(apk, className, new IUnifiedClassListener() {
            @Override
            public void finish() {
                initAd(listener);
            }
        });
    }

    /**
     * The list is copied and cleared under the lock and the callbacks run outside it. Each queued
     * listener is therefore called exactly once, and no callback runs while lock is held.
     */
    private void notifyListeners() {
        List<IUnifiedClassListener> copy;
        synchronized (lock) {
            loading = false;
            copy = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (IUnifiedClassListener listener : copy) {
            listener.finish();
        }
    }

    /**
     * With no ad the caller still gets finish(); when the ad exists, the listener is passed to
     * init even if it is null.
     */
    private void initAd(IUnifiedAdListener listener) {
        if (ad != null) {
            ad.init(listener);
        } else if (listener != null) {
            listener.finish();
        }
    }

    public IUnifiedAd getAd() {
        return ad;
    }
}

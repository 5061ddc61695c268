/*
 * Base of every ad object. It binds to an Activity or a Fragment, forwards the page's pause and
 * resume to the current AdHandler, and keeps the listener the app sets. loadAd creates the handler
 * from AdHandlerFactory on first use and reuses it, passing it the filtered position id and the
 * count. release ends the object for good: it unhooks the lifecycle observer, releases the handler
 * and drops the listener, and loadAd does nothing after that.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.j.AdHandlerFactory;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.core.loader.AdHandler;
import cn.zalretro.adsuyi.util.AdPositionUtil;

/**
 * 聚合广告基类：一个广告对象对应页面上的一处广告，loadAd 经 AdHandlerFactory 选出的处理类发起请求，
 * 结果回调给 setListener 设置的监听。页面不再需要广告时调用 release。
 *
 * @param <T> the listener type of the ad type
 */
public abstract class ADSuyiAd<T extends ADSuyiAdListener> implements IBaseRelease {
    public Activity activity;
    public Fragment fragment;
    public T listener;
    /**
     * Created on the first loadAd and kept for later loads; null again after release.
     */
    public AdHandler handler;
    public String onlySupportPlatform;
    /**
     * Once true, loadAd returns at once; nothing in this class resets it.
     */
    public boolean released;
    public LifecycleOwner lifecycleOwner;
    public final PauseResumeObserver lifecycleObserver = new PauseResumeObserver(this);

    public ADSuyiAd(Activity activity) {
        this.activity = activity;
        // An Activity that is not a LifecycleOwner is not observed, so its pause and resume never
        // reach the handler.
        if (activity instanceof LifecycleOwner) {
            observe((LifecycleOwner) activity);
        }
    }

    public ADSuyiAd(Fragment fragment) {
        this.fragment = fragment;
        // A null fragment fails here, because observe reads its lifecycle.
        observe(fragment);
    }

    /**
     * Refreshing ads and playing videos pause with the page.
     */
    public final void observe(LifecycleOwner owner) {
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    public Activity getActivity() {
        // A fragment's activity is null while the fragment is detached, so this can return null.
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * The page, or the application once the page is gone.
     */
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : ADSuyiSdk.getInstance().getContext();
    }

    public T getListener() {
        return listener;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    /**
     * Null or empty: any platform of the position may serve the ad.
     */
    public String getOnlySupportPlatform() {
        return onlySupportPlatform;
    }

    public void setOnlySupportPlatform(String onlySupportPlatform) {
        this.onlySupportPlatform = onlySupportPlatform;
    }

    /**
     * The ad type's name, which picks the platform loader (e.g. "banner", "flow").
     */
    public abstract String getAdType();

    public void loadAd(String posId) {
        // Asks for one ad.
        loadAd(posId, 1);
    }

    public void loadAd(String posId, int count) {
        if (released) {
            return;
        }
        if (handler == null) {
            // If the factory returns null, this call does nothing and a later loadAd tries again.
            handler = AdHandlerFactory.create(this);
        }
        if (handler != null) {
            handler.setPosId(AdPositionUtil.positionFiltering(posId), count);
        }
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
        if (lifecycleOwner != null) {
            // The observer is removed first, so no pause or resume reaches the handler while it is
            // being released.
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }
        if (handler != null) {
            handler.release();
            handler = null;
        }
        // getListener returns null from here on.
        listener = null;
    }

    static class PauseResumeObserver implements LifecycleEventObserver {
        public final ADSuyiAd ad;

        PauseResumeObserver(ADSuyiAd ad) {
            this.ad = ad;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Read at each event, so a handler created after observe, or cleared by release, is
            // seen.
            AdHandler handler = ad.handler;
            if (handler == null) {
                return;
            }
            // All other lifecycle events are ignored.
            if (event == Lifecycle.Event.ON_PAUSE) {
                handler.onPaused();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                handler.onResumed();
            }
        }
    }
}

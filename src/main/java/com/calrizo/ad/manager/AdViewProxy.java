/*
 * Forwards ad view registration, refresh-state queries and show/click listener registration to the
 * IUnifiedAd instance held by UnifiedAdManager, which loadAd asks to load. Each call reads the
 * current ad from UnifiedAdManager at call time, so calls made before a load finishes fall back:
 * registerAd returns a placeholder or the given view, refreshState returns 0, and the listener
 * registrations return null. The three registration methods catch every Throwable, so a failure
 * inside the ad object never reaches the caller.
 */
package com.calrizo.ad.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.model.IAzListener;
import com.calrizo.ad.model.IInteractionListener;
import com.calrizo.biz.dr.IUnifiedAd;
import com.calrizo.biz.dr.IUnifiedAdListener;
import com.calrizo.biz.listener.IAzCallbacks;
import com.calrizo.biz.listener.IAzViewLifecycleCallbacks;
import com.calrizo.biz.widget.refresh.RefreshView;

import java.util.Map;

public class AdViewProxy {

    private static AdViewProxy instance;

    private AdViewProxy() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the repeated check inside the lock makes two threads racing on first use build only one
     * instance.
     */
    public static AdViewProxy getInstance() {
        AdViewProxy current = instance;
        if (current == null) {
            synchronized (AdViewProxy.class) {
                current = instance;
                if (current == null) {
                    instance = current = new AdViewProxy();
                }
            }
        }
        return current;
    }

    /**
     * With a null or empty complianceApk nothing is loaded and listener.finish() runs at once, so
     * the caller is not left waiting. Otherwise the listener goes to UnifiedAdManager, which
     * passes it on after loading ends.
     */
    public void loadAd(String complianceApk, IUnifiedAdListener listener) {
        if (TextUtils.isEmpty(complianceApk)) {
            if (listener != null) {
                listener.finish();
            }
            return;
        }
        UnifiedAdManager.getInstance().load(complianceApk, "com.calrizo.complicance.plugin.UnifiedAd", listener);
    }

    /**
     * Returns the plugin's view only when an ad is loaded and calrizoAdBean is non-null. In every
     * other case, including any Throwable from the plugin, splash ads get a new empty FrameLayout
     * and other types get view back unchanged.
     */
    public View registerAd(String appId, String adId, String adType, int showType,
                           View view, boolean isDetachedToWindow, AdData calrizoAdBean,
                           boolean mute, IInteractionListener interactionListener) {
        try {
            IUnifiedAd ad = UnifiedAdManager.getInstance().getAd();
            if (ad != null && calrizoAdBean != null) {
                return ad.registerAdListener(appId, adId, adType, showType, view, isDetachedToWindow,
                        calrizoAdBean.getInteractionType(), calrizoAdBean.getInteractionParams(),
                        calrizoAdBean.getInteractionThreshold(), calrizoAdBean.getInteractionDuration(),
                        calrizoAdBean.getAdKey(), calrizoAdBean.getAdExtra(), mute, interactionListener);
            }
        } catch (Throwable t) {
            // 注册失败时捕获异常，防止崩溃
        }
        // For adType "splash" the fallback is a new empty FrameLayout built on the SDK context
        // rather than the caller's view; any other adType gets view back as passed in.
        return "splash".equals(adType) ? new FrameLayout(CalrizoSDK.getInstance().getContext()) : view;
    }

    /**
     * Returns 0 when no ad is loaded; otherwise the ad object decides the state for the given
     * RefreshView.
     */
    public int refreshState(RefreshView state) {
        IUnifiedAd ad = UnifiedAdManager.getInstance().getAd();
        return ad == null ? 0 : ad.getRefreshState(state);
    }

    public IAzCallbacks registerShowListener(String appId, String slotId, String adId, int adType, long delay, IAzListener listener) {
        try {
            // getAd() is not null-checked here. With no ad loaded the NullPointerException is
            // caught, so null comes back in that case as well as when registration throws.
            return UnifiedAdManager.getInstance().getAd().registerAzShowListener(appId, slotId, adId, adType, delay, listener);
        } catch (Throwable t) {
            // 注册失败时捕获异常，防止崩溃
        }
        return null;
    }

    /**
     * Returns null when no ad is loaded, calrizoAdBean is null, or the plugin throws.
     */
    public IAzViewLifecycleCallbacks registerClickListener(String appId, String slotId, String adId, int adType, boolean mute, AdData calrizoAdBean, Map<String, Integer> shakeViewIds, Map<String, Integer> clickViewIds, IInteractionListener listener) {
        try {
            // A null calrizoAdBean or a missing ad both raise a NullPointerException inside this
            // try, which is how those cases reach the null return below.
            return UnifiedAdManager.getInstance().getAd().registerAzClickListener(appId, slotId, adId, adType, mute, calrizoAdBean.getInteractionType(), calrizoAdBean.getInteractionParams(), calrizoAdBean.getInteractionThreshold(), calrizoAdBean.getInteractionDuration(), shakeViewIds, clickViewIds, listener);
        } catch (Throwable t) {
            // 注册失败时捕获异常，防止崩溃
        }
        return null;
    }
}

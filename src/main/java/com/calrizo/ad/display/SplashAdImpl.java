/*
 * Splash ad entry that holds a SplashContainer, prepares it lazily on the first getAdView, and on
 * render starts its display. Rendering a used ad posts an error. Rendering an available ad fails
 * unless the container exists and has a parent; otherwise it starts showing and marks the ad
 * shown.
 */
package com.calrizo.ad.display;

import android.view.View;

import com.calrizo.ad.bean.SplashAdInfo;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.widget.SplashContainer;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.presenter.AdBaseHandler;

public class SplashAdImpl extends AdInfo implements SplashAdInfo {

    private SplashContainer adView;
    /**
     * Set after the first prepareView so later getAdView calls return the container without
     * preparing it again.
     */
    private boolean adViewReady;

    public SplashAdImpl(AdCacheGroup cacheGroup, AdBaseHandler adRequestConfig) {
        super(adRequestConfig);
        setCacheGroup(cacheGroup);
    }

    public void setAdView(SplashContainer adView) {
        this.adView = adView;
    }

    @Override
    public View getAdView() {
        // A null container is returned as is, without preparing.
        if (adViewReady || adView == null) {
            return adView;
        }

        adView.prepareView();
        adViewReady = true;
        return adView;
    }

    @Override
    public View getSplashAdView() {
        return getAdView();
    }

    @Override
    public String getAdType() {
        return "splash";
    }

    @Override
    public void release() {
        super.release();
        if (adView != null) {
            adView.releaseView();
            adView = null;
        }
    }

    @Override
    public void render() {

        // An ad that was already used fails through postError and never reaches the view
        // checks below.
        if (isUsed()) {
            postError(-3011, "广告已被使用，请勿重复展示");
            return;
        }

        // An unavailable ad makes render do nothing: no error and no shown mark.
        if (isAvailable()) {
            if (null == adView) {
                notifyFailed(-3018, "开屏广告布局获取异常");
                return;
            }

            // A hidden view is only logged; display still proceeds.
            if (!adView.isShown()) {
                LogUtils.warn("开屏广告视图被隐藏");
            }

            if (adView.getParent() != null) {
                adView.startShow();
            } else {
                notifyFailed(-3001, "开屏广告视图未添加进容器中进行展示");
                return;
            }

            markShown(true);
        }
    }

    /**
     * Failures are dropped when no handler is set.
     */
    private void notifyFailed(int errorCode, String errorMsg) {
        if (handler != null) {
            handler.onAdFailed(errorCode, errorMsg);
        }
    }
}

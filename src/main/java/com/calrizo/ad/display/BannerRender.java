/*
 * Adapts a BannerAdView to the AdInfo base. The constructor attaches the cache group and handler,
 * and setAdView supplies the view that getAdView returns. render shows that view only when the ad
 * is unused and available.
 */
package com.calrizo.ad.display;

import android.view.View;

import com.calrizo.ad.bean.BannerAdInfo;
import com.calrizo.ad.banner.BannerAdView;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.presenter.AdBaseHandler;

public class BannerRender extends AdInfo implements BannerAdInfo {

    private BannerAdView adView;

    public BannerRender(AdCacheGroup adCacheGroup, AdBaseHandler listener) {
        super(listener);
        setCacheGroup(adCacheGroup);
    }

    public void setAdView(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public void release() {
        super.release();
        // Clearing the view after the base release means later render calls find no view and show
        // nothing.
        this.adView = null;
    }

    @Override
    public void render() {
        // A used ad posts error -3011 and stops before the availability check.
        if (isUsed()) {
            //已经调用了展示接口
            postError(-3011, "广告已被使用，请勿重复展示");
            return;
        }

        if (isAvailable()) {
            if (adView != null) {
                adView.showBannerView();
            }
        }
    }
}

/*
 * Wraps a fetched interstitial ad for display. showAd first registers this object, the listener
 * and the InterstitialAd in InterstitialAdCache under requestId. It then starts
 * InterstitialActivity with that id and the current mode, so the activity can look the ad up by
 * id. Reuse is rejected with error -3011, and the activity is launched only when the base reports
 * the ad available. Other methods expose position data and build a video view from the ad data.
 */
package com.calrizo.ad.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.bean.InterstitialAdInfo;
import com.calrizo.ad.listener.InterstitialAdListener;
import com.calrizo.ad.model.ICalrizoNativeVideoAd;
import com.calrizo.biz.activity.InterstitialActivity;
import com.calrizo.biz.bean.VideoAutoPlayType;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.BaseAdInfo;
import com.calrizo.ad.manager.InterstitialAdCache;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.core.widget.video.render.VideoRenderParams;

public class InterstitialRender extends AdInfo implements InterstitialAdInfo {

    /**
     * The identity hash, as a string, is fixed at construction and becomes the key shared with
     * InterstitialAdCache and the activity.
     */
    private String requestId = String.valueOf(hashCode());
    private InterstitialAdListener listener;
    private InterstitialAd interstitialAd;
    private int position;
    private int mode;

    public InterstitialRender(AdCacheGroup adCacheGroup, InterstitialAdListener listener, InterstitialAd iAd, int adSize, AdBaseHandler adBundle) {
        super(adBundle);
        setCacheGroup(adCacheGroup);
        this.listener = listener;
        this.interstitialAd = iAd;
    }

    public int getPosition() {
        return position;
    }

    public String getPosId() {
        return this.interstitialAd == null ? "" : this.interstitialAd.getPosId();
    }

    public int getPosType() {
        // Falls back to position type 1 when there is no InterstitialAd or it has no AdPosId.
        return this.interstitialAd != null && interstitialAd.getAdPosId() != null ? this.interstitialAd.getAdPosId().getPosType() : 1;
    }

    /**
     * The ad counts as having content if its title, description or material URL is non-empty. Any
     * exception while reading the ad data yields false.
     */
    public boolean hasContent() {
        try {
            if (getAdData() != null) {
                if (!TextUtils.isEmpty(getAdData().getTitle())) {
                    return true;
                }
                if (!TextUtils.isEmpty(getAdData().getDesc())) {
                    return true;
                }
                if (getAdData().getMaterial() != null && !TextUtils.isEmpty(getAdData().getMaterial().getUrl())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public View getVideoView(ViewGroup parent, ViewGroup.LayoutParams layoutParams, int index) {
        // The parent is cleared first, so it ends up empty even when no video view is returned.
        ViewUtils.clearViews(parent);
        if (!isVideo()) {
            return null;
        }
        if (getAdData() != null && getAdData() instanceof BaseAdInfo) {
            ((BaseAdInfo) getAdData()).setInFeed(false);
            // Builds the view with default autoplay, passing the caller's layout params and child
            // index straight through.
            return ((BaseAdInfo) getAdData()).getAdView(parent.getContext(), new VideoRenderParams(this.adInfo), VideoAutoPlayType.DEFAULT_PLAY, layoutParams, index);
        }
        return null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public View getMediaView(ViewGroup container) {
        return getVideoView(container, null, 0);
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    public boolean isVideo() {
        return getAdData() != null && (getAdData() instanceof ICalrizoNativeVideoAd) && getAdData().isVideo();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void showAd(Context context) {
        // Registration comes before the used check, so a repeated call registers the same id again
        // before the error is posted.
        InterstitialAdCache.getInstance().register(requestId, listener, interstitialAd, this);
        if (isUsed()) {
            //已经调用了展示接口
            postError(-3011, "广告已被使用，请勿重复展示");
            return;
        }
        if (isAvailable()) {
            if (context != null && getAdData() != null) {
                InterstitialActivity.start(context, this.requestId, this.mode);
            }
            // The ad is marked used whenever it is available, even if a null context or missing ad
            // data skipped the activity launch.
            setUsed(true);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showInterstitial(Context activity) {
        showAd(activity);
    }
}

/*
 * Wraps a KsFeedAd as a native express item. getNativeExpressAdView builds a FrameLayout around
 * the SDK feed view once, optionally adds a close icon, and returns that same container on later
 * calls. adapterRender applies the mute setting and registers this object as the SDK interaction
 * listener. Because of that, exposure, click and dislike events reach the base class only after
 * render. The cent bidding result reports the ecpm through a FeedAdWrapper.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;
import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.adapter.ksad.bidding.FeedAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsFeedAd;

import java.util.ArrayList;
import java.util.Map;

/**
 * 类的作用：Feed广告包装类
 */
public class FeedExpressAd extends ADNativeExpressInfo<KsFeedAd> implements KsFeedAd.AdInteractionListener {

    public final boolean muteVideo;
    /**
     * Read only when the container is first built, so it must be set before the first
     * getNativeExpressAdView call.
     */
    public boolean showCloseButton;
    /**
     * Built lazily and then reused. It stays null while the ad or the container argument is null.
     */
    public FrameLayout expressContainer;

    public Map extras;

    public FeedExpressAd(KsFeedAd adInfo, boolean muteVideo) {
        super(adInfo);
        this.muteVideo = muteVideo;
    }

    @Override
    public View getNativeExpressAdView(ViewGroup containerView) {
        ADSuyiViewUtil.releaseClickTouchListener(containerView);
        // Once the container is built, later calls with a different container argument return the
        // first container unchanged.
        if (expressContainer == null && getAdInfo() != null && containerView != null) {
            expressContainer = new FrameLayout(containerView.getContext());
            expressContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //获取信息流广告View
            View feedView = getAdInfo().getFeedView(containerView.getContext());
            expressContainer.addView(feedView);
            if (showCloseButton) {
                //添加关闭按钮
                ImageView closeIv = new ImageView(containerView.getContext());
                closeIv.setImageResource(R.drawable.adsuyi_kuaishou_icon_round_close);
                // A 20dp square icon pinned to the top end corner, with 10dp top and right
                // margins.
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ADSuyiDisplayUtil.dp2px(20), ADSuyiDisplayUtil.dp2px(20));
                closeParams.gravity = Gravity.END;
                closeParams.topMargin = ADSuyiDisplayUtil.dp2px(10);
                closeParams.rightMargin = ADSuyiDisplayUtil.dp2px(10);
                expressContainer.addView(closeIv, closeParams);
                closeIv.setOnClickListener(new FeedCloseListener(this));
            }
        }
        return expressContainer;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    public void onAdShow() {
        callExpose();
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void onDislikeClicked() {
        // Dislike and the close icon both end in callClose.
        callClose();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void adapterRender(ViewGroup container) {
        if (getAdInfo() != null) {
            // Sound is on unless muteVideo was requested.
            getAdInfo().setVideoSoundEnable(!muteVideo);
            getAdInfo().setAdInteractionListener(this);
        }
    }

    @Override
    public void adapterBiddingResult(int ecpm, ArrayList<Double> secondPrices) {

    }

    @Override
    public void adapterBiddingCentResult(int ecpm, ArrayList<Integer> secondPrices) {
        if (getAdInfo() == null) {
            return;
        }
        FeedAdWrapper wrapper = new FeedAdWrapper(getAdInfo());
        // An ecpm of exactly 99 applies the bid. Anything else reports an exposure failure with
        // that ecpm and the second prices.
        if (99 == ecpm) {
            BiddingUtil.applyBidEcpm(wrapper, secondPrices);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, ecpm, secondPrices);
        }
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

}

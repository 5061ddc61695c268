/*
 * Wraps a KsDrawAd as a draw video item and passes its interaction and playback callbacks on as
 * base class events. The constructor registers this object as the SDK listener. getMediaView asks
 * the SDK for the draw view and sizes it to the stored width and height only when the SDK gave it
 * no layout params.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADDrawVodInfo;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsDrawAd;

/**
 * 类的作用：视频模板信息
 */
public class DrawVideoAd extends ADDrawVodInfo<KsDrawAd> implements KsDrawAd.AdInteractionListener {

    public final int width;
    public final int height;

    public DrawVideoAd(KsDrawAd adInfo, int width, int height) {
        super(adInfo);
        this.width = width;
        this.height = height;
        if (adInfo != null) {
            adInfo.setAdInteractionListener(this);
        }
    }

    @Override
    public View getMediaView(ViewGroup containerView) {
        ADSuyiViewUtil.releaseClickTouchListener(containerView);
        View mediaView = null;
        if (getAdInfo() != null) {
            mediaView = getAdInfo().getDrawView(containerView.getContext());
            // Layout params that already exist are kept. Only a view without params gets width by
            // height.
            if (mediaView != null && mediaView.getLayoutParams() == null) {
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
        }
        return mediaView;
    }

    @Override
    public void render(ViewGroup containerView) {
        //do nothing
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void onAdShow() {
        callExpose();
    }

    @Override
    public void onVideoPlayStart() {
        callVideoStart();
    }

    @Override
    public void onVideoPlayResume() {
        // A resume is reported as a video start, the same as the first play.
        callVideoStart();
    }

    @Override
    public void onVideoPlayPause() {
        callVideoPause();
    }

    @Override
    public void onVideoPlayError() {
        // The SDK callback carries no error code, so -1 is reported.
        callVideoError(-1, "未知异常");
    }

    @Override
    public void onVideoPlayEnd() {
        callVideoFinish();
    }
}

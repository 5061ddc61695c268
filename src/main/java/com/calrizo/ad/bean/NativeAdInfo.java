/*
 * Self-rendered native ad over one AdData, built for each ad by NativeAd. The text getters fall
 * back when the data is null, and getMediaView gives a player for video ads. registerView wires
 * the host's views in this order: exposure tracking on the container, click reporting on each
 * click view, registration with AdViewProxy, then marking the ad shown. Clicks and closes set the
 * ad status before the owning AbstractAd, reached through the handler, is told.
 */
package com.calrizo.ad.bean;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.BaseAdInfo;
import com.calrizo.ad.listener.VideoListener;
import com.calrizo.ad.manager.AdViewProxy;
import com.calrizo.ad.model.INativeAd;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.biz.bean.VideoAutoPlayType;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.core.widget.video.render.VideoRenderParams;

import java.util.List;

/**
 * A self-rendered native ad: the host shows its texts and pictures in its own views and registers
 * them, after which exposure, clicks and closes are reported.
 */
public class NativeAdInfo extends AdInfo implements INativeAd {
    /**
     * Fixed at construction; it decides whether getMediaView silences its player, and it is passed
     * on to AdViewProxy.
     */
    private final boolean mute;
    private VideoListener videoListener;

    public NativeAdInfo(AdCacheGroup cacheGroup, AdBaseHandler handler, AdData adData, boolean mute) {
        super(handler);
        setCacheGroup(cacheGroup);
        this.adInfo = adData;
        this.mute = mute;
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    public String getTitle() {
        return adInfo == null ? "" : adInfo.getTitle();
    }

    public String getDesc() {
        return adInfo == null ? "" : adInfo.getDesc();
    }

    public String getImageUrl() {
        return adInfo == null ? "" : adInfo.getImageUrl();
    }

    public List<String> getImageUrls() {
        // Null, not an empty list, when the data or its material is missing.
        return adInfo == null || adInfo.getMaterial() == null ? null : adInfo.getMaterial().getImageUrls();
    }

    @Override
    public boolean isVideo() {
        // Requires a BaseAdInfo, because getMediaView casts to it to build the player.
        return adInfo != null && adInfo instanceof BaseAdInfo && adInfo.isVideo();
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * The video player of a video ad, reporting start, finish and errors to the video listener.
     */
    public View getMediaView(ViewGroup parent) {
        // A non-video ad or a null parent gives no view at all.
        if (!isVideo() || parent == null) {
            return null;
        }
        // The player fills its parent. Listeners are attached only when the returned view is a
        // VideoView, so any other view comes back without start, finish or error reports.
        View view = ((BaseAdInfo) adInfo).getAdView(parent.getContext(), new VideoRenderParams(adInfo), VideoAutoPlayType.DEFAULT_PLAY,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
        if (view instanceof VideoView) {
            VideoView videoView = (VideoView) view;
            if (mute) {
                // When muted, the prepared listener silences the player and starts it; when not
                // muted, no prepared listener is set here.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.setVolume(0f, 0f);
                        player.start();
                    }
                });
            }
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer player, int what, int extra) {
                    // Start is reported at the first rendered video frame, not at prepare;
                    // returning false leaves the info event unhandled.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && videoListener != null) {
                        videoListener.onVideoStart(NativeAdInfo.this);
                    }
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (videoListener != null) {
                        videoListener.onVideoFinish(NativeAdInfo.this);
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (videoListener != null) {
                        videoListener.onVideoError(NativeAdInfo.this);
                    }
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own and does not go on to call the completion listener.
                    return true;
                }
            });
        }
        return view;
    }

    private AbstractAd getAd() {
        return handler == null ? null : handler.getAd();
    }

    /**
     * The container is the ad's exposure area; each click view opens the ad.
     */
    public void registerView(ViewGroup container, View... clickViews) {
        // Nothing is registered without a container or ad data.
        if (container == null || adInfo == null) {
            return;
        }
        adInfo.readyTouch(container);
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The status flag is set before the report, so it is set even when the
                        // handler has no ad.
                        getAdStatus().setClicked(true);
                        AbstractAd ad = getAd();
                        if (ad != null) {
                            ad.onAdClick(v, NativeAdInfo.this, 0);
                        }
                    }
                });
            }
        }
        AbstractAd ad = getAd();
        // Without an ad the position id passed is empty; the bid id, the "flow" type, adInfo's
        // isBlackApp result and the mute setting go along with the container.
        AdViewProxy.getInstance().registerAd(ad == null ? "" : ad.getPosId(), getBidId(), "flow", 3, container,
                adInfo.isBlackApp(), adInfo, mute, null);
        // The ad is marked shown right after registration.
        markShown(true);
    }

    public void registerCloseView(View closeView) {
        if (closeView == null) {
            return;
        }
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // As with clicks, the closed flag is set first, even when no ad is reachable.
                getAdStatus().setClosed(true);
                AbstractAd ad = getAd();
                if (ad != null) {
                    ad.onAdClose(NativeAdInfo.this);
                }
            }
        });
    }
}

/*
 * Template native ad drawn by the SDK. getNativeExpressAdView lazily creates the FrameLayout the
 * host receives. render then inflates the template into it and fills in texts, media, mute, close
 * and click handling, enables touch tracking and marks the ad shown. Video ads get a VideoView
 * whose prepared player is kept so the mute icon can change its volume. Other ads, or a video
 * whose view is not a VideoView, get an image loaded by the SDK's image loader. release empties
 * and drops the FrameLayout and forgets the player.
 */
package com.calrizo.ad.bean;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.BaseAdInfo;
import com.calrizo.ad.entity.AdSize;
import com.calrizo.ad.listener.NativeExpressAdListener;
import com.calrizo.ad.listener.VideoListener;
import com.calrizo.ad.model.INativeAd;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.biz.bean.VideoAutoPlayType;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.core.widget.video.render.VideoRenderParams;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.NativeLeftPicFlowRes;
import com.calrizo.resources.NativePicFlowRes;
import com.calrizo.resources.NativeTopPicFlowRes;

/**
 * A template native ad, drawn by the SDK in the layout its template type names: 1 picture on the
 * left, 2 picture on top, others a picture only. The host adds getNativeExpressAdView to its list
 * and then calls render.
 */
public class NativeExpressAdInfo extends AdInfo implements INativeAd {
    private final AdSize adSize;
    /**
     * Created once by getNativeExpressAdView and reused until release sets it to null.
     */
    private FrameLayout expressView;
    private VideoListener videoListener;
    /**
     * Set when the video is prepared; while it is null, before that or after release, mute clicks
     * only change the flag.
     */
    private MediaPlayer player;
    /**
     * Starts from the constructor's mute and is flipped by the mute icon; it is read again when
     * the video prepares.
     */
    private boolean muted;

    public NativeExpressAdInfo(AdCacheGroup cacheGroup, AdBaseHandler handler, AdData adData, AdSize adSize, boolean mute) {
        super(handler);
        setCacheGroup(cacheGroup);
        this.adInfo = adData;
        this.adSize = adSize;
        this.muted = mute;
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    @Override
    public boolean isVideo() {
        return adInfo != null && adInfo instanceof BaseAdInfo && adInfo.isVideo();
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    private AbstractAd getAd() {
        return handler == null ? null : handler.getAd();
    }

    public View getNativeExpressAdView() {
        AbstractAd ad = getAd();
        // Needs a reachable ad for its context; without one the method returns null and render
        // fails.
        if (expressView == null && ad != null) {
            expressView = new FrameLayout(ad.getContext());
            // For example, an AdSize width of 600 gives a view 600 px wide, while a null size or a
            // width of 0 gives the full parent width; the height always wraps the template.
            int width = adSize != null && adSize.getWidth() > 0 ? adSize.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            expressView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return expressView;
    }

    private void renderFailed(int code, String msg) {
        // Only a handler that is itself a NativeExpressAdListener hears about the failure.
        if (handler instanceof NativeExpressAdListener) {
            ((NativeExpressAdListener) handler).onRenderFailed(this, code, msg);
        }
    }

    public void render() {
        // A used ad reports an error through postError instead of being drawn again.
        if (isUsed()) {
            postError(-3011, "\u5e7f\u544a\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u52ff\u91cd\u590d\u5c55\u793a");
            return;
        }
        if (getNativeExpressAdView() == null || adInfo == null) {
            renderFailed(-3018, "\u6a21\u677f\u5e7f\u544a\u5e03\u5c40\u83b7\u53d6\u5f02\u5e38");
            return;
        }
        Context context = expressView.getContext();
        int type = adInfo.getTemplateType();
        // Template type 1 picks the left-picture layout, 2 the top-picture layout, and any other
        // value, 0 included, the picture-only layout.
        int layout = type == 1 ? NativeLeftPicFlowRes.leftPicFlowLayout
                : type == 2 ? NativeTopPicFlowRes.topPicFlowLayout : NativePicFlowRes.picFlowLayout;
        // The layout is inflated without attaching and swapped in after removeAllViews, so the
        // outer view only ever holds the latest template.
        View root = LayoutInflater.from(context).inflate(layout, expressView, false);
        expressView.removeAllViews();
        expressView.addView(root);
        // The text ids come from the top-picture resources for every template; a layout without
        // one of them skips it, and empty texts are hidden.
        setText(root, NativeTopPicFlowRes.titleText, adInfo.getTitle());
        setText(root, NativeTopPicFlowRes.descText, adInfo.getDesc());
        setText(root, NativeTopPicFlowRes.actionText, adInfo.getActionText());
        setText(root, NativeTopPicFlowRes.adSourceText, adInfo.getAdSource());
        AdTargetView targetView = root.findViewById(NativeTopPicFlowRes.adTargetView);
        if (targetView != null) {
            targetView.setTargetInfo(adInfo.getAdTarget());
        }
        // The left-picture template has its own media frame id; all other templates share the
        // top-picture one.
        ViewGroup media = root.findViewById(type == 1 ? NativeLeftPicFlowRes.containerFrame : NativeTopPicFlowRes.containerFrame);
        if (media != null) {
            media.addView(createMedia(context, media));
        }
        bindMute(root.findViewById(NativeTopPicFlowRes.videoMuteImageView));
        View close = root.findViewById(NativeTopPicFlowRes.closeImageView);
        if (close != null) {
            close.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    getAdStatus().setClosed(true);
                    if (getAd() != null) {
                        getAd().onAdClose(NativeExpressAdInfo.this);
                    }
                }
            });
        }
        // Touch tracking is set on the outer FrameLayout, so it covers the whole template.
        adInfo.readyTouch(expressView);
        root.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getAdStatus().setClicked(true);
                if (getAd() != null) {
                    getAd().onAdClick(v, NativeExpressAdInfo.this, 0);
                }
            }
        });
        // Posted rather than called, so the shown mark comes after render returns and the new
        // views are in place.
        expressView.post(new Runnable() {
            @Override
            public void run() {
                markShown(true);
            }
        });
    }

    private static void setText(View root, int id, String text) {
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            // Visibility follows the text: empty or null hides the view, and anything else shows
            // it.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    private View createMedia(Context context, ViewGroup parent) {
        if (isVideo()) {
            // Same full-size player as NativeAdInfo.getMediaView; a result that is not a VideoView
            // falls through to the image branch.
            View view = ((BaseAdInfo) adInfo).getAdView(context, new VideoRenderParams(adInfo), VideoAutoPlayType.DEFAULT_PLAY,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            if (view instanceof VideoView) {
                listen((VideoView) view);
                return view;
            }
        }
        // Image fallback, cropped to fill the media frame.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo.getImageUrl(), imageView);
        return imageView;
    }

    private void listen(VideoView videoView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
                // Volume follows the current muted flag, so a toggle made before preparation takes
                // effect here.
                float volume = muted ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
                // Start is reported at prepare time here, not at the first rendered frame.
                if (videoListener != null) {
                    videoListener.onVideoStart(NativeExpressAdInfo.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (videoListener != null) {
                    videoListener.onVideoFinish(NativeExpressAdInfo.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (videoListener != null) {
                    videoListener.onVideoError(NativeExpressAdInfo.this);
                }
                // Returning true tells VideoView the error is handled, so it shows no dialog and
                // does not call the completion listener.
                return true;
            }
        });
    }

    /**
     * The mute icon of a video template switches its sound; other templates hide it.
     */
    private void bindMute(View view) {
        // An icon that is missing or not an ImageView is left alone.
        if (!(view instanceof ImageView)) {
            return;
        }
        final ImageView muteView = (ImageView) view;
        if (!isVideo()) {
            muteView.setVisibility(View.GONE);
            return;
        }
        // The icon shows the current state on each bind; the toggle below keeps the icon, the flag
        // and the player volume in step.
        muteView.setImageResource(muted ? DrawableRes.rewardMute : DrawableRes.rewardVoice);
        muteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muted = !muted;
                muteView.setImageResource(muted ? DrawableRes.rewardMute : DrawableRes.rewardVoice);
                if (player != null) {
                    float volume = muted ? 0f : 1f;
                    player.setVolume(volume, volume);
                }
            }
        });
    }

    @Override
    public void release() {
        super.release();
        if (expressView != null) {
            expressView.removeAllViews();
            // A later getNativeExpressAdView call builds a fresh, empty FrameLayout.
            expressView = null;
        }
        // Only the reference is dropped; the MediaPlayer was created by the VideoView.
        player = null;
    }
}

package com.calrizo.ad.cache;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calrizo.ad.manager.AdDataCache;
import com.calrizo.ad.model.ICalrizoNativeVideoAd;
import com.calrizo.biz.bean.VideoAutoPlayType;
import com.calrizo.core.presenter.AdPresenter;
import com.calrizo.core.widget.video.render.VideoRenderParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad that plays its video in the SDK's own player and carries an interaction model
 * (createAdModel) that hears its close.
 */
public abstract class BaseAdInfo extends AdData implements ICalrizoNativeVideoAd {
    protected AdPresenter adModel;
    private boolean inFeed = true;
    private VideoView videoView;

    /**
     * createAdModel runs from this constructor before subclass fields are initialised. An
     * implementation must not rely on its own fields.
     */
    protected BaseAdInfo() {
        adModel = createAdModel();
    }

    public abstract AdPresenter createAdModel();

    public abstract void cache();

    public abstract void reportAdClose(int adEvent);

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setInFeed(boolean inFeed) {
        this.inFeed = inFeed;
    }

    /**
     * The video player for this ad, added to the parent at the given index; it starts at once
     * unless the play type or the feed setting asks for a tap.
     */
    public View getAdView(Context context, VideoRenderParams params, int autoPlayType, ViewGroup.LayoutParams layoutParams, int index) {
        // No video URL means no player, and the caller gets null.
        if (TextUtils.isEmpty(getVideoUrl())) {
            return null;
        }
        videoView = new VideoView(context);
        if (layoutParams != null) {
            videoView.setLayoutParams(layoutParams);
        }
        videoView.setVideoURI(Uri.parse(getVideoUrl()));
        // It autostarts only with the default play type, and then outside a feed or when the ad
        // asks for autoplay. Example: in a feed with autoPlay false, it waits.
        final boolean autoStart = autoPlayType == VideoAutoPlayType.DEFAULT_PLAY && (!inFeed || autoPlay);
        // Render params, when given, override the ad's own mute flag.
        final boolean mute = params != null ? params.isMute() : muted;
        // Both flags are fixed when the view is made; a later setInFeed does not change this
        // player.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (mute) {
                    player.setVolume(0f, 0f);
                }
                if (autoStart) {
                    player.start();
                }
            }
        });
        return videoView;
    }

    public void saveToCache() {
        // An ad with the same key replaces the one stored before.
        AdDataCache.getInstance().put(getAdKey(), this);
    }

    /**
     * The ids a close report carries.
     */
    public JSONObject getReportInfo() {
        JSONObject info = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a missing request id leaves "requestId"
            // out.
            info.put("adId", getAdId()).put("requestId", getRequestId()).put("posId", getPosId());
        } catch (JSONException ignored) {
        }
        return info;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stop playback before dropping the player, so the video does not go on playing.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }
}

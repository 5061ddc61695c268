/*
 * Wraps a platform MediaView in a FrameLayout built from the same context.
 */
package cn.zalretro.adsuyi.adapter.gdt.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;

/**
 * 自渲染视频广告的视频区域：广点通的视频在其中的 MediaView 播放
 */
public class MediaContainer extends FrameLayout {
    public final MediaView mediaView;

    public MediaContainer(Context context) {
        super(context);
        mediaView = new MediaView(context);
        // The MediaView fills the container, so the container's size sets the video's size.
        addView(mediaView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MediaView getMediaView() {
        return mediaView;
    }
}

/*
 * Builds video options from one flag: muted decides whether auto-play starts muted, while the
 * Wi-Fi-only policy is fixed.
 */
package cn.zalretro.adsuyi.adapter.gdt.material;

import com.qq.e.ads.cfg.VideoOption;

/**
 * 自渲染视频广告的播放设置：只在 WIFI 下自动播放
 */
public class VideoOptionHelper {

    public static VideoOption createVideoOption(boolean muted) {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(muted)
                .build();
    }
}

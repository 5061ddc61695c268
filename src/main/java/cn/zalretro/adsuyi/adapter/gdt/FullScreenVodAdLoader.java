/*
 * Loads a GDT UnifiedInterstitialAD as a full-screen video ad and shows it on an Activity.
 * adapterLoadAd creates the ad with a FullScreenVodAdListener and applies a VideoOption whose
 * muted flag comes from extra. It then calls loadFullScreenAD. hasExpired and adapterShow both
 * read the interstitialAd field that this load sets.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * <p>广点通-全屏视频广告加载器</p>
 */
public class FullScreenVodAdLoader extends ADFullScreenVodLoader {

    /** 广告对象 */
    public UnifiedInterstitialAD interstitialAd;

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // The context must be an Activity and extra must be non-null, as both are used here
        // without checks.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, adapterPlacementId, new FullScreenVodAdListener(this));

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(extra.isMute())
                .setAutoPlayPolicy(1)
                .build();
        interstitialAd.setVideoOption(videoOption);

        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean hasExpired() {
        return interstitialAd != null ? !interstitialAd.isValid() : true;
    }

    @Override
    public void adapterShow(Context context) {
        // A non-Activity context, or a call made before loading, shows nothing and raises no
        // error.
        if(context instanceof Activity) {
            if (interstitialAd != null) {
                interstitialAd.showFullScreenAD((Activity)context);
            }
        }
    }
}

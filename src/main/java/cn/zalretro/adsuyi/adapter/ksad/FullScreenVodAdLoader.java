/*
 * Loads and shows a Kuaishou full-screen video ad. adapterLoadAd records the mute and orientation
 * preferences before requesting, and adapterShow puts them into the play config. fullScreenAd must
 * hold an ad before showing, and adapterRelease drops it.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * 快手全屏视频加载器
 */
public class FullScreenVodAdLoader extends ADFullScreenVodLoader {

    /**
     * Set at load time; when data is null they keep their earlier values.
     */
    public boolean mute;
    public boolean landscape;
    public KsFullScreenVideoAd fullScreenAd;

    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        if (data != null) {
            mute = data.isMute();
            // Orientation value 2 turns landscape on; any other value leaves it off.
            landscape = 2 == data.getScreenOrientation();
        }

        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this));
    }

    @Override
    public void adapterShow(Context context) {
        // Showing needs an Activity; a plain Context or a missing ad makes this a silent no-op.
        if (context != null && context instanceof Activity && fullScreenAd != null) {
            // Sound is enabled exactly when mute is false.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(landscape)
                    .videoSoundEnable(!mute).build();
            fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            fullScreenAd.showFullScreenVideoAd((Activity) context, playConfig);
        }
    }

    @Override
    public void adapterRelease() {
        fullScreenAd = null;
    }

}

/*
 * Requests Kuaishou draw video ads, asking for the ad count in the extra data and handing that
 * data to DrawLoadListener.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADDrawVodLoader;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * 快手draw视频加载器
 */
public class DrawVodAdLoader extends ADDrawVodLoader {


    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        // A placement id that parses to 0 fails the load with code -1, and no request is sent.
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene scene = new KsScene.Builder(posId).adNum(data.getAdCount()).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawLoadListener(this, data));
    }
}

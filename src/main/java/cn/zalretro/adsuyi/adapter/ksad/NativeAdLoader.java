/*
 * Requests Kuaishou feed ads in two forms: native ads through loadNativeAd and express ads through
 * loadConfigFeedAd. Each path asks for the ad count in the extra data. Both paths record mute, and
 * the express path also reads an optional flag for the Kuaishou close view.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * 快手信息流广告加载器
 */
public class NativeAdLoader extends ADNativeLoader {
    public boolean mute;
    public boolean showKsCloseView;

    @Override
    public void adapterLoadNativeAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        // A placement id that parses to 0 fails the load with code -1, and no request is sent.
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).adNum(data.getAdCount()).build();
        mute = data.isMute();
        // The native path needs an Activity, which is passed to NativeLoadListener; any other
        // Context fails with code -1, and no request is sent.
        if (context instanceof Activity) {
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(this, (Activity) context));
        } else {
            callFailed(-1, "请传入activity");
            return;
        }
    }

    @Override
    public void adapterLoadExpressAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        mute = data.isMute();
        // The flag changes only when the key is present and its value unboxes as a Boolean; a
        // wrong type or a null value is caught, and the earlier value stays.
        if (data.getExtraMap() != null && data.getExtraMap().containsKey("isShowKsCloseView")){
            try {
                showKsCloseView = (Boolean) data.getExtraMap().get("isShowKsCloseView");
            }catch ( Exception e){
                // do nothing
            }
        }
        KsScene scene = new KsScene.Builder(posId).adNum(data.getAdCount()).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new NativeConfigLoadListener(this));
    }
}

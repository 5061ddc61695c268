/*
 * Wraps each loaded draw ad in a DrawVideoAd sized by the width and height in the extra data given
 * at construction, and reports the whole list as the success result.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.adapter.ksad.nativead.DrawVideoAd;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手Draw视频回调：每条广告按请求的尺寸包装后交给加载器
 */
class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final DrawVodAdLoader loader;
    public final ADExtraData data;

    public DrawLoadListener(DrawVodAdLoader loader, ADExtraData data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        // An empty list reports success with an empty list.
        List<DrawVideoAd> infos = new ArrayList<>();
        for (KsDrawAd ad : ads) {
            infos.add(new DrawVideoAd(ad, data.getAdWidth(), data.getAdHeight()));
        }
        loader.callSuccess(infos);
    }
}

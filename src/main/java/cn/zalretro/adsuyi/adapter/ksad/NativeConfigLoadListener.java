/*
 * Wraps each loaded feed ad as a FeedExpressAd using the loader's mute flag and its
 * showKsCloseView setting, and collects each non-null parsed material. It then hands the materials
 * to rML before reporting the wrapped list as success.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.nativead.FeedExpressAd;
import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快手模板信息流回调：每条广告包装后交给加载器，按需带关闭按钮
 */
class NativeConfigLoadListener implements KsLoadManager.FeedAdListener {
    public final NativeAdLoader loader;

    public NativeConfigLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        List<FeedExpressAd> infos = new ArrayList<>();
        List<Map<String, Object>> materials = new ArrayList<>();
        for (KsFeedAd ad : ads) {
            FeedExpressAd info = new FeedExpressAd(ad, loader.mute);
            info.setShowCloseButton(loader.showKsCloseView);
            infos.add(info);
            Map<String, Object> material = MaterialParser.expressMaterials(ad);
            // Null materials are skipped, so the two lists can differ in length: four ads with one
            // unparsed give four ads and three materials.
            if (material != null) {
                materials.add(material);
            }
        }
        loader.rML(materials);
        loader.callSuccess(infos);
    }
}

/*
 * Picks the loader for an ad type. A loader supplied by the initer is used first. Otherwise one is
 * built by reflection from a class name made of the platform package and a class name fixed for
 * each ad type.
 */
package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;

import java.util.HashMap;
import java.util.Map;

public class AdapterLoaderFactory {
    /**
     * 创建适配器加载类
     * @param platform 平台名：如：calrizo
     * @param adType 广告名：如：splashad、banner
     * @return
     */
    public static ADSuyiAdapterLoader createAdapterLoader(ADSuyiAdapterIniter initer, String platform, String adType) {
        //1、优先找外部创建
        if(initer != null) {
            // A null from the initer, as for a type it does not handle, falls through to the
            // reflection path instead of returning.
            ADSuyiAdapterLoader loader = initer.getSuyiAdapterLoader(adType);
            if(loader != null) {
                return loader;
            }
        }
        //2、找不到则按类名反射创建
        Map<String, String> names = new HashMap<>();
        names.put("splashad", "SplashAdLoader");
        names.put("banner", "BannerAdLoader");
        names.put("flow", "NativeAdLoader");
        names.put("interstitial", "InterstitialAdLoader");
        names.put("rewardvod", "RewardVodAdLoader");
        names.put("innernoticead", "InnerNoticeAdLoader");
        names.put("fullscreenvod", "FullScreenVodAdLoader");
        names.put("drawvod", "DrawVodAdLoader");
        names.put("suspend", "SuspendAdLoader");
        // An unknown adType yields null. For example, "calrizo" with "banner" loads
        // cn.zalretro.adsuyi.adapter.calrizo.BannerAdLoader, and a missing class also yields
        // null.
        String name = names.get(adType);
        if (name != null) {
            String loaderClassName = "cn.zalretro.adsuyi.adapter." + platform + "." + name;
            return ClassUtil.createInstance(loaderClassName);
        }
        return null;
    }
}

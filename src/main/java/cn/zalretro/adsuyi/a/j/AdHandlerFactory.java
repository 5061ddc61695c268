/*
 * Picks the handler for an ad by testing its runtime type against each supported ad class in turn
 * and wrapping it in the matching handler. The first match wins, so if one ad class extends
 * another, the order of these checks decides which handler is built. An ad of none of these kinds
 * yields a null handler, so callers must check the result.
 */
package cn.zalretro.adsuyi.a.j;

import cn.zalretro.adsuyi.core.loader.AdHandler;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiContentAllianceAd;
import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.ADSuyiSuspendAd;

/**
 * Des： 广告处理工厂类
 */

public class AdHandlerFactory {

    public static <E extends ADSuyiAd> AdHandler create(E ad) {
        AdHandler handler = null;
        if (ad instanceof ADSuyiSplashAd) {
            handler = new SplashHandler((ADSuyiSplashAd) ad);
        } else if (ad instanceof ADSuyiBannerAd) {
            handler = new BannerHandler((ADSuyiBannerAd) ad);
        } else if (ad instanceof ADSuyiNativeAd) {
            handler = new NativeHandler((ADSuyiNativeAd) ad);
        } else if (ad instanceof ADSuyiRewardVodAd) {
            handler = new RewardVodHandler((ADSuyiRewardVodAd) ad);
        } else if (ad instanceof ADSuyiFullScreenVodAd) {
            handler = new FullScreenVodHandler((ADSuyiFullScreenVodAd) ad);
        } else if (ad instanceof ADSuyiDrawVodAd) {
            handler = new DrawVodHandler((ADSuyiDrawVodAd) ad);
        } else if (ad instanceof ADSuyiInterstitialAd) {
            handler = new InterstitialHandler((ADSuyiInterstitialAd) ad);
        } else if (ad instanceof ADSuyiInnerNoticeAd) {
            handler = new InnerNoticeHandler((ADSuyiInnerNoticeAd) ad);
        } else if (ad instanceof ADSuyiContentAllianceAd) {
            handler = new ContentAllianceHandler((ADSuyiContentAllianceAd) ad);
        }else if (ad instanceof ADSuyiSuspendAd) {
            handler = new SuspendHandler((ADSuyiSuspendAd) ad);
        }
        // Stays null when no branch matched. This includes a null ad, because instanceof is false
        // for null.
        return handler;
    }

}

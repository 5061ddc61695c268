/*
 * Receives interstitial ad callbacks for a single-ad loader, keeping a ReadyItemState for each ad
 * so that the ready event reaches the app's listener at most once per ad.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.model.ReadyItemState;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 插屏数据接收呈现器
 */
public class InterstitialPresenter
        extends SingleAdLoader<ReadyItemState, ADSuyiInterstitialAdInfo, ADSuyiInterstitialAdListener, ADSuyiInterstitialAd>
        implements ADSuyiInterstitialAdListener {
    public InterstitialPresenter(ADSuyiInterstitialAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new ReadyItemState();
    }

    /**
     * The first ready call for an ad marks it ready and forwards the event; repeats are dropped,
     * as are calls for ads without a record.
     */
    @Override
    public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
        if (adInfo != null && null != adRecords){
            ReadyItemState adItemInfo = (ReadyItemState) findRecord(adInfo);
            if (null != adItemInfo && !adItemInfo.isReady()){
                adItemInfo.setReady(true);
                if (ADSuyiAdUtil.canCallBack(ad)){
                    ad.getListener().onAdReady(adInfo);
                }
            }
        }
    }
}

/*
 * Receives in-app notice ad callbacks for a skip-capable loader, keeping a ReadyItemState for each
 * ad so that the ready event reaches the app's listener at most once per ad.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SkipAdLoader;
import cn.zalretro.adsuyi.internal.model.ReadyItemState;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 应用内通知数据接收呈现器
 */
public class InnerNoticePresenter
        extends SkipAdLoader<ReadyItemState, ADSuyiInnerNoticeAdInfo, ADSuyiInnerNoticeAdListener, ADSuyiInnerNoticeAd>
        implements ADSuyiInnerNoticeAdListener {
    public InnerNoticePresenter(ADSuyiInnerNoticeAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new ReadyItemState();
    }

    /**
     * The first ready call for an ad marks it ready and forwards the event; repeats are dropped.
     * The mark is set even when canCallBack refuses the callback.
     */
    @Override
    public void onAdReady(ADSuyiInnerNoticeAdInfo adInfo) {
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

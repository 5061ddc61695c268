/*
 * Handles the load result of an in-app notice: a null or empty list fails with code -1; otherwise
 * the first ad is kept in the loader's nativeAd and success is reported with its eCPM.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通应用内通知回调：收到的第一条广告在通知中展示
 */
class NoticeAdListener implements NativeUnifiedAD.Listener {
    public final InnerNoticeAdLoader loader;

    public NoticeAdListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        // Ads after the first are dropped.
        loader.nativeAd = ads.get(0);
        loader.callSuccess(loader.nativeAd.getECPM());
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }
}

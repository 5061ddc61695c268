/*
 * Loads an in-app notice ad for one position through a platform subclass and forwards its results
 * to the caller's listener. A bind method must wrap the listener in an ADInnerNoticeListener
 * before requestAd. requestAd passes only the timeout in ADExtraData and loads with the ad's
 * context rather than an activity. The subclass reports back through callSkip and
 * notifyAdReceived, and release frees the platform, the info and the base state in that order.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADInnerNoticeInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInnerNoticeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 应用内通知适配器
 */
public class ADInnerNoticeLoader extends ADBaseLoader<ADSuyiInnerNoticeAd, ADSuyiInnerNoticeAdListener, ADInnerNoticeListener, ADInnerNoticeInfo> {

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Each create and bind method replaces adListener with a fresh wrapper, and the cast fails
        // for a listener of another ad type.
        adListener = new ADInnerNoticeListener(getPosId(), getPosName(), (ADSuyiInnerNoticeAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        adInfo = new ADInnerNoticeInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    public final void callSkip(){
        // A skip is dropped when no listener is bound.
        if (null != adListener){
            ((ADInnerNoticeListener)adListener).onAdSkip((ADInnerNoticeInfo) adInfo);
        }
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADInnerNoticeListener(getPosId(), getPosName(), (ADSuyiInnerNoticeAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADInnerNoticeListener(getPosId(), getPosName(), (ADSuyiInnerNoticeAdListener) listener);
    }

    @Override
    public final void requestAd() {
        // The three guards end the request silently, with no failure callback.
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (adListener == null) {
            return;
        }
        // No mute, shake, size or extra-map values are filled in for this ad type; only the
        // timeout is set.
        ADExtraData adExtraData = new ADExtraData();
        fillTimeout(adExtraData);
        // Dashes are stripped from the position id here as well, e.g. "a-b" becomes "ab".
        adapterLoadAd(mADSSPAd.getContext(), getPosId().replaceAll("-", ""), adExtraData);
    }

    @Override
    public final void notifyAdReceived() {
        if (adInfo != null && adListener != null) {
            ((ADInnerNoticeListener) adListener).onAdReceive((ADInnerNoticeInfo) adInfo);
        }
    }

    public void adapterShow(Activity activity) {

    }

    @Override
    public final void release() {
        adapterRelease();
        if (adInfo != null) {
            ((ADInnerNoticeInfo) adInfo).release();
        }
        super.release();
    }
}

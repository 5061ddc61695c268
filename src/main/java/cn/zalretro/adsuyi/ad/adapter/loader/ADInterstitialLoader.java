/*
 * Loads an interstitial ad for one position through a platform subclass and forwards its results
 * to the caller's listener. A bind method must first wrap the listener in an
 * ADInterstitialListener. requestAd then gathers mute, shake, content size, orientation, count,
 * extra map and timeout into ADExtraData and passes them to adapterLoadAd with the activity.
 * notifyAdReceived hands the shared adInfo to the listener, and release frees the platform, then
 * the info, then the base state.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADInterstitialInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInterstitialListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.Map;

/**
 * 插屏适配器
 */
public class ADInterstitialLoader extends ADBaseLoader<ADSuyiInterstitialAd, ADSuyiInterstitialAdListener, ADInterstitialListener, ADInterstitialInfo> {

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Throws ClassCastException if the listener is not an interstitial listener. bindListener
        // and bindParallelListener build the same wrapper.
        adListener = new ADInterstitialListener(getPosId(), getPosName(), (ADSuyiInterstitialAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        adInfo = new ADInterstitialInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADInterstitialListener(getPosId(), getPosName(), (ADSuyiInterstitialAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADInterstitialListener(getPosId(), getPosName(), (ADSuyiInterstitialAdListener) listener);
    }

    @Override
    public final void requestAd() {
        // A released ad, missing platform data or an unbound listener ends the request without any
        // failure callback.
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (adListener == null) {
            return;
        }
        // These defaults apply when the ad has no local extra params: shake enabled (false) and no
        // extra map.
        boolean isAdShakeDisable = false;
        Map<String, Object> extraMap = null;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        if (extraParams != null) {
            isAdShakeDisable = extraParams.isAdShakeDisable();
            extraMap = extraParams.getExtraMap();
        }
        ADExtraData adExtraData = new ADExtraData();
        adExtraData.setAdShakeDisable(isAdShakeDisable);
        adExtraData.setMute(mADSSPAd.isMute());
        // Content size and orientation both come from the platform position config, which the
        // guard above has checked is non-null.
        adExtraData.setContentSize(adapterParams.getPlatformPosId().getContentSize());
        adExtraData.setExtraMap(extraMap);
        adExtraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        adExtraData.setAdCount(adapterParams.getCount());
        fillTimeout(adExtraData);
        // Dashes are removed from the position id, e.g. "ab-cd" becomes "abcd".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
    }

    @Override
    public final void notifyAdReceived() {
        // Silent when either the info or the listener is missing.
        if (adInfo != null && adListener != null) {
            ((ADInterstitialListener) adListener).onAdReceive((ADInterstitialInfo) adInfo);
        }
    }

    public void adapterShow(Context activity) {

    }

    @Override
    public final void release() {
        adapterRelease();
        if (adInfo != null) {
            ((ADInterstitialInfo) adInfo).release();
        }
        super.release();
    }
}

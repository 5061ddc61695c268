/*
 * Loads a full-screen video ad for one position through a platform subclass and relays its results
 * to the caller's listener. A bind method must wrap the caller's listener in an
 * ADFullScreenVodListener before requestAd. requestAd then packs mute, shake, orientation, count,
 * extra map and timeout into ADExtraData and passes them to adapterLoadAd with the activity. The
 * video callbacks and notifyAdReceived forward the shared adInfo to that listener, and release
 * tears down the platform, then the info, then the base state.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADFullScreenVodInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADFullScreenVodListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.Map;

/**
 * 全屏视频适配器
 */
public class ADFullScreenVodLoader extends ADBaseLoader<ADSuyiFullScreenVodAd, ADSuyiFullScreenVodAdListener, ADFullScreenVodListener, ADFullScreenVodInfo> {

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Wraps the caller's listener with this position's id and name. The cast throws
        // ClassCastException for a listener of another ad type, and both bind methods build the
        // same wrapper.
        adListener = new ADFullScreenVodListener(getPosId(), getPosName(), (ADSuyiFullScreenVodAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        // The info keeps a reference to this loader and is built from whatever adapterParams holds
        // at this moment.
        adInfo = new ADFullScreenVodInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    public final void callVideoCache(){
        // Video events are dropped silently when no listener has been bound.
        if (null != adListener){
            ((ADFullScreenVodListener)adListener).onVideoCache((ADFullScreenVodInfo) adInfo);
        }
    }

    public final void callVideoComplete(){
        if (null != adListener){
            ((ADFullScreenVodListener)adListener).onVideoComplete((ADFullScreenVodInfo) adInfo);
        }
    }

    public final void callVideoError(int errorCode, String errorMsg){
        if (null != adListener){
            ((ADFullScreenVodListener)adListener).onVideoError((ADFullScreenVodInfo) adInfo, errorCode, errorMsg);
        }
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADFullScreenVodListener(getPosId(), getPosName(), (ADSuyiFullScreenVodAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADFullScreenVodListener(getPosId(), getPosName(), (ADSuyiFullScreenVodAdListener) listener);
    }

    @Override
    public final void requestAd() {
        // Each guard below returns without calling callFailed, so a released ad, missing platform
        // data or an unbound listener ends the request with no callback at all.
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (adListener == null) {
            return;
        }
        // Without local extra params, shake stays enabled (false) and the extra map is passed as
        // null.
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
        adExtraData.setExtraMap(extraMap);
        adExtraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        adExtraData.setAdCount(adapterParams.getCount());
        fillTimeout(adExtraData);
        // Dashes are stripped from the position id before it reaches the platform, e.g. "12-34-56"
        // becomes "123456".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
    }

    @Override
    public final void notifyAdReceived() {
        // Reports the ad only when both the info and a listener exist; otherwise nothing is sent.
        if (adInfo != null && adListener != null) {
            ((ADFullScreenVodListener) adListener).onAdReceive((ADFullScreenVodInfo) adInfo);
        }
    }

    public void adapterShow(Context activity) {

    }

    @Override
    public final void release() {
        // The platform hook runs first, then the info is released, and the base release comes
        // last.
        adapterRelease();
        if (adInfo != null) {
            ((ADFullScreenVodInfo) adInfo).release();
        }
        super.release();
    }
}

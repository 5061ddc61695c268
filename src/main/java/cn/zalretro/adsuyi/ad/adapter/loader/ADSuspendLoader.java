/*
 * Loads ADSuyiSuspendAd ads and passes them on to the caller through an ADSuspendListener wrapper
 * and an ADSuspendInfo. requestAd sizes the ad at 80 by 80 dp unless a positive width or height is
 * configured, and it does not disable shake. It passes the ad type, extra map, count and timeout,
 * then calls adapterLoadAd with the host activity. This class adds no event callbacks beyond
 * receipt and the base failure path.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiSuspendAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADSuspendInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADSuspendListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.Map;

public class ADSuspendLoader extends ADBaseLoader<ADSuyiSuspendAd,
        ADSuyiSuspendAdListener, ADSuspendListener, ADSuspendInfo> {

    //////////////////////////////////////  adapter use start   //////////////////////////////////////

    @SuppressWarnings("unused")
    public void adapterShow(ViewGroup container) {
        //适配器使用
    }
    //////////////////////////////////////  adapter use end  //////////////////////////////////////

    //////////////////////////////////////  platform use start  //////////////////////////////////////
    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Replaces any earlier listener; the cast throws ClassCastException if the caller's
        // listener is of another type.
        adListener = new ADSuspendListener(getPosId(), getPosName(),
                (ADSuyiSuspendAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        // The info is built around this loader and the adapter parameters; notifyAdReceived passes
        // it on only when it exists.
        adInfo = new ADSuspendInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }
    //////////////////////////////////////  platform use end  //////////////////////////////////////

    //////////////////////////////////////  business start  //////////////////////////////////////

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADSuspendListener(getPosId(), getPosName(),
                (ADSuyiSuspendAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADSuspendListener(getPosId(), getPosName(),
                (ADSuyiSuspendAdListener) listener);
    }

    @Override
    public final void requestAd() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) return;
        // A missing platform, platform position id or listener ends the request without a failure
        // callback.
        if (adapterParams == null || adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                (adListener == null)) return;
        //////////////////开始处理广告加载///////////////////////////////////////////
        ADSuyiExtraParams localExtraParams = mADSSPAd.getLocalExtraParams();
        // The default is an 80 dp square, converted to pixels.
        int adWidth = ADSuyiDisplayUtil.dp2px(80);
        int adHeight = ADSuyiDisplayUtil.dp2px(80);
        Map<String, Object> extraMap = null;
        if (localExtraParams != null) {
            ADSuyiAdSize adSize = localExtraParams.getAdSize();
            if (adSize != null) {
                // Only positive values replace the default, e.g. width 300 and height 0 give an ad
                // 300 wide and 80 dp high.
                if (adSize.getWidth() > 0) {
                    adWidth = adSize.getWidth();
                }
                if (adSize.getHeight() > 0) {
                    adHeight = adSize.getHeight();
                }
            }
            extraMap = localExtraParams.getExtraMap();
        }
        ADExtraData extraData = new ADExtraData();
        // Shake is never disabled here, and any shake setting in the local extra params is not
        // read.
        extraData.setAdShakeDisable(false);
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        extraData.setAdType(adapterParams.getPlatformPosId().getAdType());
        extraData.setExtraMap(extraMap);
        extraData.setAdCount(adapterParams.getCount());
        fillTimeout(extraData);
        // Dashes are stripped from the position id before the adapter load.
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    public final void notifyAdReceived() {
        // Receipt is reported only when both the info and a listener exist.
        if (adInfo != null && adListener != null) {
            ((ADSuspendListener) adListener).onAdReceive((ADSuspendInfo) adInfo);
        }
    }

    @Override
    public final void release() {
        // The adapter is released first, then the info, and the base state last.
        adapterRelease();
        if (adInfo != null) {
            ((ADSuspendInfo) adInfo).release();
        }
        super.release();
    }

    //////////////////////////////////////  business end  //////////////////////////////////////
}

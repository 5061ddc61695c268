/*
 * Loads native feed ads for one position, choosing template or self-rendered loading by the
 * position's render type, and collects the returned items into nativeInfos. requestAd sizes the ad
 * from the screen width or the caller's ad size, then calls adapterLoadExpressAd or
 * adapterLoadNativeAd. The platform subclass hands its items to callSuccess, which stamps each
 * item with this loader's params, listener and ids. Outside bidding, callSuccess then signals
 * either the parallel callback or the listener. There is no single adInfo here; nativeInfos holds
 * the list, and release clears callbacks and params directly.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseNativeInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADNativeListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息流适配器
 */
public class ADNativeLoader extends ADBaseLoader<ADSuyiNativeAd, ADSuyiNativeAdListener, ADNativeListener, ADBaseInfo> {

    /**
     * Rebuilt from scratch on each callSuccess; it stays non-null but empty when the platform
     * returns no items.
     */
    public ArrayList nativeInfos;

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        adListener = new ADNativeListener(getPosId(), getPosName(), (ADSuyiNativeAdListener) listener);
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    /**
     * Each item receives this loader's adapter params, listener and identifiers, and the bid
     * callback is attached only in bid mode.
     */
    public <T extends ADBaseNativeInfo> void callSuccess(List<T> adInfoList) {
        try {
            nativeInfos = new ArrayList<>();
            if (adInfoList != null && adInfoList.size() > 0) {
                for (int i = 0; i < adInfoList.size(); i++) {
                    adInfoList.get(i).setAdapterParams(adapterParams);
                    adInfoList.get(i).setAdListener(adListener);
                    adInfoList.get(i).setSSPPosId(getSSPPosId());
                    adInfoList.get(i).setPosIdKey(getPosIdKey());
                    adInfoList.get(i).setTraceId(getTraceId());
                    adInfoList.get(i).setPosId(getPosId());
                    adInfoList.get(i).setPosName(getPosName());
                    adInfoList.get(i).setPlatformId(getPlatformId());
                    adInfoList.get(i).setMaterialKey(getMaterialKey());
                    if (isBid()) {
                        adInfoList.get(i).setBidCallback(bidCallback);
                    }
                    nativeInfos.add(adInfoList.get(i));
                }
            }
        } catch (Exception e) {
            // Any exception while stamping items reports a failure and returns before any success
            // signal; nativeInfos may then hold only the items added before the error.
            callFailed(-20135,
                    "\u6e20\u9053\u4fe1\u606f\u6d41\u6570\u636e\u5f02\u5e38infos\u5bf9\u8c61\u5df2\u6e05\u7a7a");
            return;
        }

        // In bid mode no success is signalled here. Otherwise a parallel callback takes priority
        // and notifyAdReceived is skipped. onSuccess fires even for an empty list, while
        // notifyAdReceived does nothing when nativeInfos is empty.
        if (!isBid()) {
            if (parallelCallback != null) {
                parallelCallback.onSuccess();
                return;
            }
            notifyAdReceived();
        }
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADNativeListener(getPosId(), getPosName(), (ADSuyiNativeAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADNativeListener(getPosId(), getPosName(), (ADSuyiNativeAdListener) listener);
    }

    @Override
    public final void requestAd() {
        // Each guard ends the request silently, with no failure callback.
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (adListener == null) {
            return;
        }
        ADSuyiPlatformPosId adSuyiPlatformPosId = adapterParams.getPlatformPosId();

        boolean isAdShakeDisable = false;
        Map<String, Object> extraMap = null;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // Width defaults to the screen width and height to 0. A caller's ad size overrides each
        // only when positive, e.g. a size of 300 by 0 gives width 300 and height 0.
        int adWidth = ADSuyiDisplayUtil.getScreenWidth(mADSSPAd.getActivity());
        int adHeight = 0;

        if (extraParams != null) {
            isAdShakeDisable = extraParams.isAdShakeDisable();
            ADSuyiAdSize adSuyiAdSize = extraParams.getAdSize();
            if (adSuyiAdSize != null) {
                if (adSuyiAdSize.getWidth() > 0) {
                    adWidth = adSuyiAdSize.getWidth();
                }
                if (adSuyiAdSize.getHeight() > 0) {
                    adHeight = adSuyiAdSize.getHeight();
                }
            }
            extraMap = extraParams.getExtraMap();
        }
        ADExtraData adExtraData = new ADExtraData();
        ADSuyiSdk.getInstance().getConfig();
        adExtraData.setAdShakeDisable(isAdShakeDisable);
        adExtraData.setMute(mADSSPAd.isMute());
        adExtraData.setAdWidth(adWidth);
        adExtraData.setAdHeight(adHeight);
        adExtraData.setExtraMap(extraMap);
        adExtraData.setAdCount(adapterParams.getCount());
        fillTimeout(adExtraData);
        // 渲染类型：1 为模板渲染，2 为自渲染
        if (1 == adSuyiPlatformPosId.getRenderType()) {
            adapterLoadExpressAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
        } else if (2 == adSuyiPlatformPosId.getRenderType()) {
            adapterLoadNativeAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
        }

    }

    @Override
    public final void notifyAdReceived() {
        // Requires a listener and at least one collected item.
        if (adListener != null && nativeInfos != null && nativeInfos.size() > 0) {
            ((ADNativeListener) adListener).onAdReceive(nativeInfos);
        }
    }

    /**
     * 请求模板信息流广告
     */
    public void adapterLoadExpressAd(Context activity, String adPosId, ADExtraData adExtraData) {

    }

    /**
     * 请求原生信息流广告
     */
    public void adapterLoadNativeAd(Context activity, String adPosId, ADExtraData adExtraData) {
    }

    /**
     * Final and empty, so native loading can only go through the two render-type hooks called by
     * requestAd.
     */
    @Override
    public final void adapterLoadAd(Context activity, String adPosId, ADExtraData adExtraData) {
    }

    @Deprecated
    @Override
    public final void adapterBiddingResult(int resultType, ArrayList<Double> resultPriceList) {

    }

    @Override
    public void release() {
        // After the platform hook, only these four fields are cleared here; nativeInfos is left
        // untouched.
        adapterRelease();
        bidCallback = null;
        parallelCallback = null;
        adapterParams = null;
        adListener = null;
    }
}

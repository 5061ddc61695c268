/*
 * Loads draw-style video ads, whose adapter returns a list of infos rather than a single info.
 * requestAd takes the screen size or any positive configured width and height, adds the shake
 * flag, extra map, count and timeout, and calls the subclass's adapterLoadAd. The adapter answers
 * through callSuccess(List), which stamps params, the listener and names onto each info and
 * collects them in adInfos. notifyAdReceived then hands the whole list to the ADDrawVodListener.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADDrawVodInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADDrawVodListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 沉浸式视频广告
 */
public class ADDrawVodLoader extends ADBaseLoader<ADSuyiDrawVodAd, ADSuyiDrawVodAdListener,ADDrawVodListener,ADBaseInfo> {
    /**
     * This list is replaced on every callSuccess(List) and is what notifyAdReceived delivers.
     */
    public ArrayList adInfos;

    /**
     * 展示
     * */
    public void adapterShow(ViewGroup container){

    }

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        adListener = new ADDrawVodListener(getPosId(),getPosName(),(ADSuyiDrawVodAdListener) listener);
    }

    @Override
    public final void callFailed(int code, String message) {
        super.callFailed(code, message);
    }

    /**
     * This overload skips the base callSuccess(int), so it always delivers directly, even in bid
     * or parallel mode, and never sets adInfo.
     */
    public <T extends ADDrawVodInfo> void callSuccess(List<T> infos) {
        try {
            // A null or empty input still leaves an empty list, which is delivered to the
            // listener.
            adInfos = new ArrayList<T>();
            if(infos != null && infos.size() > 0){
                for (int i = 0; i < infos.size(); i++) {
                    // Each info gets the current params and listener so that it can report its own
                    // click and expose events.
                    infos.get(i).setAdapterParams(adapterParams);
                    infos.get(i).setAdListener(adListener);
                    infos.get(i).setPosName(getPosName());
                    infos.get(i).setPosId(getPosId());
                    adInfos.add(infos.get(i));
                }
            }
        } catch (Exception e) {
            // Any exception while stamping reports failure code -20136, and nothing is delivered;
            // items already added stay in adInfos.
            callFailed(-20136, "渠道沉浸视频数据异常infos对象已清空");
            return;
        }
        notifyAdReceived();
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADDrawVodListener(getPosId(),getPosName(),(ADSuyiDrawVodAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADDrawVodListener(getPosId(),getPosName(),(ADSuyiDrawVodAdListener) listener);
    }

    /**
     * 请求广告
     */
    @Override
    public final void requestAd() {
        // If the ad is released or any required piece is missing, nothing is requested and no
        // failure is reported.
        if (!ADSuyiAdUtil.isReleased(mADSSPAd) && adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && adListener != null) {
            ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
            int width = ADSuyiDisplayUtil.getScreenWidth(mADSSPAd.getActivity());
            // Both dimensions default to the screen, and each one is replaced only by a positive
            // configured value.
            int height = ADSuyiDisplayUtil.getScreenHeight(mADSSPAd.getActivity());
            boolean disable = false;
            Map<String, Object> map = null;
            if (extraParams != null) {
                ADSuyiAdSize adSize = extraParams.getAdSize();
                if (adSize != null) {
                    if (adSize.getWidth() > 0) {
                        width = adSize.getWidth();
                    }
                    if (adSize.getHeight() > 0) {
                        height = adSize.getHeight();
                    }
                }
                // The shake flag comes from local extra params and is false when none are set.
                disable = extraParams.isAdShakeDisable();
                map = extraParams.getExtraMap();
            }
            ADExtraData adExtraData = new ADExtraData();
            adExtraData.setAdShakeDisable(disable);
            adExtraData.setAdWidth(width);
            adExtraData.setAdHeight(height);
            adExtraData.setExtraMap(map);
            adExtraData.setAdCount(adapterParams.getCount());
            fillTimeout(adExtraData);
            // Hyphens are removed from the position id before it is handed to the adapter.
            adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
        }
    }

    @Override
    public final void notifyAdReceived() {
        // An empty list still reaches the listener; only a missing list or listener stops
        // delivery.
        if (adInfos != null && adListener != null) {
            adListener.onAdReceive(adInfos);
        }
    }

    @Override
    public final void release() {
        // The adapter is released before any info, and base release runs last to clear the
        // callbacks.
        adapterRelease();
        if(adInfo != null){
            adInfo.release();
        }
        super.release();
    }
}

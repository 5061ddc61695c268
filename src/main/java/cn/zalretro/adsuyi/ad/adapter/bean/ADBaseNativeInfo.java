/*
 * Holds one third-party native ad object together with the position, trace and price metadata an
 * adapter fills in, and turns adapter events into listener calls. Each callX method forwards to
 * the ad listener from the base class or to the separate video listener, and does nothing when
 * that listener is unset. setBidCallback reports a bid built from the current fields and routes
 * win and loss notices to the two overridable adapterBidding hooks. rM and rML pass material data,
 * tagged with the metadata fields, to AdEventManager when the position name is allowed.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.a.core.AdEventManager;
import cn.zalretro.adsuyi.internal.helper.PriceUtil;
import cn.zalretro.adsuyi.ad.adapter.listener.ADNativeListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ADBaseNativeInfo<T> extends ADSuyiBaseAdInfo<ADNativeListener, T> implements ADSuyiNativeAdInfo {
    /**
     * The third-party ad object supplied at construction; final, so one info instance always wraps
     * the same object.
     */
    public final T adInfo;
    /**
     * Receives only the video callbacks; it is set through setVideoListener and is separate from
     * the ad listener used by the other call methods.
     */
    public ADSuyiNativeVideoListener videoListener;
    public boolean video;
    public String posId;
    public String posName;
    public String materialKey;
    public String sspPosId;
    public int posIdKey;
    public String traceId;
    public int platformId;
    /**
     * Written by setEcpm and read lazily by the bid response's getCPM.
     */
    public double ecpm;

    public ADBaseNativeInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 原生信息释放
     */
    @Override
    public void releaseAdapter() {

    }

    @Override
    public void releaseNb() {

    }

    /**
     * 是否过期
     */
    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void onAdContainerClick(View view) {

    }

    /**
     * 无操作点击
     */
    @Override
    public void onActionClick(ViewGroup adContainer, View actionView) {

    }

    /**
     * 无关闭事件
     */
    @Override
    public void onCloseClick(View closeView) {

    }

    /**
     * @return 获取适配器对象
     */
    public T getAdInfo() {
        return adInfo;
    }

    /**
     * 广告关闭回调
     */
    public void callClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    /**
     * 广告渲染失败
     */
    public void callRenderFailed(int errCode, String errMsg) {
        if (getAdListener() != null) {
            getAdListener().onRenderFailed(this, errCode, errMsg);
        }
    }

    /**
     * 视频播放失败回调
     */
    public void callVideoError(int errorCode, String errorMsg) {
        if (videoListener != null) {
            videoListener.onVideoError(this, new ADSuyiError(errorCode, errorMsg));
        }
    }

    /**
     * @return 素材Key
     */
    public String getMaterialKey() {
        return materialKey;
    }

    /**
     * 广告点击回调
     */
    public void callClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    /**
     * @return 三方广告位信息
     */
    @Override
    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * 广告展示回调
     */
    public void callExpose() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    /**
     * 广告渲染成功回调
     */
    public void callRenderSuccess() {
        if (getAdListener() != null) {
            getAdListener().onRenderSuccess(this);
        }
    }

    /**
     * 广告曝光回调
     */
    public void callViewShow() {
        if (getAdListener() != null) {
            getAdListener().onViewShow(this);
        }
    }

    /**
     * 广告隐藏回调
     */
    public void callViewHide() {
        if (getAdListener() != null) {
            getAdListener().onViewHide(this);
        }
    }

    public void callVideoLoad() {
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
        }
    }

    public void callVideoStart() {
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    public void callVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public void callVideoFinish() {
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return video;
    }

    @Override
    public void setVideoListener(ADSuyiNativeVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Calls onSuccess at once with an anonymous response whose getters read ecpm, posName and
     * posId when asked, not when this method runs, so later setter calls change what the bidder
     * sees; the callback must be non-null.
     */
    public void setBidCallback(ADSuyiBidAdapterCallback bidAdapterCallback) {
        bidAdapterCallback.onSuccess(new ADSuyiBidResponsed() {
            @Override
            public double getCPM() {
                return ecpm;
            }

            @Override
            public String getToken() {
                return "";
            }

            @Override
            public ADSuyiBidNotice getNotice() {
                return new ADSuyiBidNotice() {
                    @Override
                    public void sendWinNotice(ArrayList<Double> ecpm) {
                        adapterBiddingResult(99,ecpm);
                        adapterBiddingCentResult(99,PriceUtil.yuanToCent(ecpm));
                    }

                    @Override
                    public void sendLossNotice(int definitionLoseReason, ArrayList<Double> ecpm) {
                        adapterBiddingResult(definitionLoseReason,ecpm);
                        adapterBiddingCentResult(definitionLoseReason,PriceUtil.yuanToCent(ecpm));
                    }
                };
            }

            @Override
            public String getPlatform() {
                // The platform reported to the bidder is the position name, not the platform id
                // field.
                return posName;
            }

            @Override
            public String getPlatformPosId() {
                return posId;
            }
        });
    }

    /**
     * Empty hook for subclasses that take bid results as integer amounts; it is called right after
     * adapterBiddingResult for every notice.
     */
    public void adapterBiddingCentResult(int reason, ArrayList<Integer> winEcpm){}

    @Deprecated
    public void adapterBiddingResult(int reason, ArrayList<Double> winEcpm){}

    public int getPosIdKey() {
        return posIdKey;
    }

    public void setPosIdKey(int posIdKey) {
        this.posIdKey = posIdKey;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setSSPPosId(String sspPosId) {
        this.sspPosId = sspPosId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getSSPPosId() {
        return sspPosId;
    }

    /**
     * The int argument goes through PriceUtil.centToYuan, and the converted value is both kept in
     * ecpm and handed to setBidECPMYuan, so the base class and the bid response report the same
     * price.
     */
    public void setEcpm(int ecpm) {
        this.ecpm = PriceUtil.centToYuan(ecpm);
        setBidECPMYuan(this.ecpm);
    }

    public void setIsVideo(boolean video) {
        this.video = video;

    }

    /**
     * Gates material reporting on whether AdEventManager allows the current position name; it is
     * evaluated on each call, so setPosName must run first.
     */
    public final boolean isRM() {
        return AdEventManager.getInstance().isAllowed(getPosName());
    }

    // 单条素材上报
    public final void rM(Map<String, Object> materialData) {
        // Null or empty data is dropped; otherwise the single map is wrapped in a one-element list
        // so both entry points share the rML path.
        if (materialData == null || materialData.size() == 0) {
            return;
        }
        ArrayList<Map<String, Object>> materialDataList = new ArrayList<>();
        materialDataList.add(materialData);
        rML(materialDataList);
    }

    // 素材列表上报
    public final void rML(List<Map<String, Object>> materialDataList) {
        if (materialDataList == null || materialDataList.size() == 0) {
            return;
        }
        // The key, platform id, position names, key number and trace id are read at call time, so
        // they should be set before reporting; disallowed positions are skipped without notice.
        if (isRM()) {
            AdEventManager.getInstance().cacheEvents(
                    getMaterialKey(),
                    getPlatformId(),
                    getPosName(),
                    getSSPPosId(),
                    getPosIdKey(),
                    getTraceId(),
                    materialDataList);
        }
    }

    public final void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }
}

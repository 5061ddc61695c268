/*
 * Provides the shared lifecycle of a channel ad loader, which runs one of three modes chosen by
 * which callback is set. In bidding, init and then bid store bidCallback; in parallel loading,
 * parallelLoad stores parallelCallback; otherwise loadAd requests a single source. Subclasses
 * override requestAd, adapterLoadAd and the listener and info factories. The adapter reports back
 * through callSuccess, callFailed, callClick, callExpose and callClose, which route results to the
 * bid callback, the parallel callback or the SDK listener. The class also resolves request
 * timeouts and forwards material reports to AdEventManager.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.core.AdEventManager;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADBaseListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.helper.AdLog;
import cn.zalretro.adsuyi.internal.helper.PriceUtil;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelCallback;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiPreLoadParams;
import cn.zalretro.adsuyi.parallel.interf.ParallelAdLoadController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * R is the SDK ad, T the public listener type, SB the internal listener wrapper and G the info
 * object handed to that wrapper.
 */
public class ADBaseLoader <R extends ADSuyiAd, T extends ADSuyiAdListener,SB extends ADBaseListener,G extends ADBaseInfo>
        implements ADSuyiAdapterLoader<R,T>, ADSuyiBidManager, ParallelAdLoadController {
    public R mADSSPAd;
    /**
     * Internal wrapper that every callX method reports through; it is null until a bind or create
     * method runs, and again after release.
     */
    public SB adListener;
    public ADSuyiAdapterParams adapterParams;
    public G adInfo;
    public ADSuyiPlatformPosId platformPosId;
    public ADSuyiBidAdapterCallback bidCallback;
    /**
     * Bid price in yuan; the bid response reads it lazily, so it must be set before the bidder
     * calls getCPM.
     */
    public double ecpmYuan;
    /**
     * Cached lazily by getPosName.
     */
    public String posName;
    public ADSuyiParallelCallback parallelCallback;
    /**
     * Key passed to AdEventManager when material is reported.
     */
    public String materialKey;

    public int getDOptP(){
        return 0;
    }
    public void dOpt(){

    }
    public void iDOpt(){

    }
    public void pOpt(){

    }
    /**
     * This only takes effect once a listener has been bound; before that it does nothing.
     */
    public final void setBaseAdLoadLooper(AdLoadContext adLoadContext){
        if(adListener != null){
            adListener.setBaseAdLoadLooper(adLoadContext);
        }
    }

    /**
     * 参数初始化
     */
    @Override
    public final void init(ADSuyiPlatformPosId posId, String adnName, ADSuyiBidParams params) {
        // The ad and params must be assigned before bindListener, because subclass wrappers read
        // getPosId() and getPosName() when they are constructed.
        mADSSPAd = (R) params.getSuyiAd();
        adapterParams = params.getAdapterParams();
        platformPosId = adapterParams.getPlatformPosId();
        bindListener(params.getListener());
    }

    /**
     * 竞价发起，保存回调后请求广告
     */
    @Override
    public final void bid(ADSuyiBidAdapterCallback callback) {
        // Storing the callback first makes isBid() true, so the adapter's later callSuccess or
        // callFailed goes to the bidder.
        this.bidCallback = callback;
        requestAd();
    }

    /**
     * 竞价结果回调
     * @param lostToEcpm 竞价结果码，胜出时为99
     * @param winnerEcpm 竞价价格列表
     * @deprecated 请使用 {@link #adapterBiddingCentResult(int, ArrayList)}
     */
    @Deprecated
    public void adapterBiddingResult(int lostToEcpm, ArrayList<Double> winnerEcpm){

    }

    /**
     * 竞价结果回调
     * @param lostToEcpm 竞价结果码，胜出时为99
     * @param winnerEcpm 竞价价格列表(分)
     */
    public void adapterBiddingCentResult(int lostToEcpm, ArrayList<Integer> winnerEcpm){

    }
    
    /**
     * 是否允许该渠道进行广告请求
     */
    public boolean adapterCanLoad() {
        //返回false，则本次不进行广告请求
        return true;
    }

    /**
     * 渠道请求广告
     */
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
    }

    /**
     * 销毁由渠道维护
     * */
    public void adapterRelease(){

    }

    /**
     * 绑定渠道广告真正的监听
     */
    public void bindListener(ADSuyiAdListener listener) {
    }

    /**
     * 并行广告绑定渠道广告真正的监听
     */
    public void bindParallelListener(ADSuyiAdListener suyiAdListener) {
    }

    /**
     * 请求广告
     */
    public void requestAd() {
    }

    /**
     * 创建Sdk内部监听对象
     */
    public void createAdListener(ADSuyiAdListener listener){
    }

    //创建info对象
    public void createAdInfo(){

    }


    @Override
    public final void loadAd(R SSPAd, ADSuyiAdapterParams adapterParams, T listener) {
        this.mADSSPAd = SSPAd;
        this.adapterParams = adapterParams;
        this.platformPosId = adapterParams.getPlatformPosId();
        // In bid or parallel mode the ad was already fetched, so this call only delivers it and
        // ignores the listener passed in.
        if(!isBid() && parallelCallback == null){
            createAdListener(listener);
            requestAd();
        }else{
            notifyAdReceived();
        }
    }

    @Override
    public final boolean checkAdapterBid(){
        // Bid, load and parallel checks all answer through the single adapterCanLoad hook.
        return adapterCanLoad();
    }

    @Override
    public final boolean checkAdapterLoad(){
        return adapterCanLoad();
    }

    //通知Ad回调
    public void notifyAdReceived(){

    }


    /**
     * 触发点击 Adapter 层回调给 Sdk 层个子类的回调
     */
    public final void callClick() {
        // After release adListener is null, so late adapter events are dropped.
        if (adListener != null) {
            adListener.onAdClick(adInfo);
        }
    }

    /**
     * 触发曝光 Adapter 层回调给 Sdk 层个子类的回调
     */
    public final void callExpose() {
        if (adListener != null) {
            adListener.onAdExpose(adInfo);
        }
    }

    /**
     * 触发关闭 Adapter 层回调给 Sdk 层个子类的回调
     */
    public final void callClose() {
        if (adListener != null) {
            adListener.onAdClose(adInfo);
        }
    }

    /**
     * 触发加载成功 Adapter 层回调给 Sdk 层个子类的回调
     * @param ecpm 价格，单位分
     */
    public final void callSuccess(final int ecpm) {
        // Info is created before branching, so it exists in every mode.
        createAdInfo();
        if (isBid()) { //如果是竞价
            // The adapter reports cents and the bidder compares yuan; the converted value is kept
            // on both the loader and the info.
            ecpmYuan = PriceUtil.centToYuan(ecpm);
            if (adInfo != null) {
                adInfo.setBidECPMYuan(ecpmYuan);
            }
            // bidCallback is non-null here because isBid() checked it.
            bidCallback.onSuccess(new ADSuyiBidResponsed() {
                @Override
                public double getCPM() {
                    // This reads the field at call time, so a later setEcpmYuan changes the
                    // reported price.
                    return ecpmYuan;
                }

                @Override
                public String getToken() {
                    return "";
                }

                @Override
                public String getPlatformPosId() {
                    return ADBaseLoader.this.getPosId();
                }

                @Override
                public String getPlatform() {
                    return getPosName();
                }

                @Override
                public ADSuyiBidNotice getNotice() {
                    // Each getNotice call returns a fresh notice that forwards results to both the
                    // deprecated yuan hook and the cent hook.
                    return new ADSuyiBidNotice() {
                        @Override
                        public void sendLossNotice(int lostToEcpm, ArrayList<Double> winnerEcpm) {
                            AdLog.logDebug("Bidding 竞价列表返回"
                                    + ", platform=" + getPosName()
                                    + ", posId="+getPosId()
                                    + ", lossCode=" + lostToEcpm
                                    + ", ecpm list=" + winnerEcpm.toString());
                            adapterBiddingResult(lostToEcpm, winnerEcpm);
                            adapterBiddingCentResult(lostToEcpm, PriceUtil.yuanToCent(winnerEcpm));
                        }

                        @Override
                        public void sendWinNotice(ArrayList<Double> winnerEcpm) {
                            // 99 is the result code that marks a win.
                            adapterBiddingResult(99, winnerEcpm);
                            adapterBiddingCentResult(99, PriceUtil.yuanToCent(winnerEcpm));
                        }
                    };
                }
            });
        } else if (parallelCallback != null) {
            parallelCallback.onSuccess();
        } else {
            //单渠道请求
            notifyAdReceived();
        }
    }

    public final void callSuccess() {
        // The no-argument success reports a price of 0.
        callSuccess(0);
    }


    /**
     * 触发失败回调 Adapter 层回调给 Sdk 层个子类的回调
     */
    public void callFailed(int code, String message) {
        // Failures follow the same priority as success: bid first, then parallel, then the SDK
        // listener.
        if (isBid()) {
            bidCallback.onFailed(getPosId(),getPosName(), code, message);
        } else if (parallelCallback != null) {
            parallelCallback.onFailed(getPosId(),getPosName(), code, message);
        } else {
            //失败回调给Sdk
            if (adListener != null) {
                adListener.onAdFailed(code, message);
            }
        }
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Clearing bidCallback and parallelCallback means isBid() is false afterwards; the ad,
        // platformPosId and adInfo are kept.
        adapterParams = null;
        adListener = null;
        bidCallback = null;
        parallelCallback = null;
    }

    public boolean hasExpired() {
        return false;
    }

    public final int getPlatformId() {
        // This returns 0 when the params or the platform are missing.
        if (adapterParams != null && adapterParams.getPlatform() != null) {
            return adapterParams.getPlatform().getPlatformId();
        }
        return 0;
    }

    public final String getPosId() {
        // This returns an empty string without a platform position, which keeps requestAd's
        // replaceAll from failing on null.
        if (platformPosId != null) {
            return platformPosId.getPlatformPosId();
        }
        return "";
    }

    public final int getPosIdKey() {
        if (platformPosId != null) {
            // The id is narrowed to int by a cast.
            return (int) platformPosId.getId();
        }
        return 0;
    }

    //获取素材映射的Key
    public final String getMaterialKey() {
        return materialKey;
    }

    //赋值素材映射的key
    public final void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

    public final String getPosName() {
        // The platform name is cached on first success; if it is still unavailable, posName stays
        // null and the lookup is retried on the next call.
        if (!TextUtils.isEmpty(posName)) {
            return posName;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null) {
            posName = adapterParams.getPlatform().getPlatform();
        }
        return posName;
    }

    public final String getSSPPosId() {
        if (adapterParams != null) {
            return adapterParams.getPosId();
        }
        return "";
    }

    //获取数据反馈字段traceId
    public String getTraceId() {
        if (platformPosId != null) {
            return platformPosId.getTraceId();
        }
        return "";
    }

    //赋值广告价格
    public final void setEcpmYuan(double ecpmYuan) {
        this.ecpmYuan = ecpmYuan;
    }

    public final boolean isBid() {
        return bidCallback != null;
    }

    public final void fillTimeout(ADExtraData adExtraData) {
        if (adapterParams != null && adapterParams.getPosId() != null) {
            // The timeout is looked up by the SSP position id in the registry; if the lookup finds
            // nothing, no timeout is set.
            ADSuyiPosId adsSuyiPosId = AdapterRegistry.getInstance().findPosId(adapterParams.getPosId());
            if (adsSuyiPosId != null) {
                // The bidding or single-source timeout is chosen by mode, and any value of zero or
                // less becomes 5000.
                int timeout = isBid() ? adsSuyiPosId.getBiddingTimeout() : adsSuyiPosId.getSingleSourceTimeout();
                adExtraData.setTimeOut(timeout <= 0 ? 5000 : timeout);
            }
        }
    }

    /**
     * 是否允许并行加载
     */
    @Override
    public boolean checkAdapterParallelLoad() {
        return adapterCanLoad();
    }

    /**
     * 媒体调用负责加载并行广告渠道
     */
    @Override
    public final void parallelLoad(ADSuyiPreLoadParams preLoadParams, String adType, ADSuyiParallelCallback callback) {
        this.mADSSPAd = (R) preLoadParams.getSuyiAd();
        this.adapterParams = preLoadParams.getAdapterParams();
        this.platformPosId = adapterParams.getPlatformPosId();
        // This is set before requestAd so results route to the parallel callback; a later loadAd
        // then only calls notifyAdReceived.
        this.parallelCallback = callback;
        bindParallelListener(preLoadParams.getListener());
        requestAd();
    }


    /**
     * Adapter层上报素材
     *
     * @param maps 上报的数据
     */
    public final void rM(Map<String, Object> maps) {
        // A single map is wrapped in a one-element list so that both entry points share rML's
        // checks.
        if (maps == null || maps.size() == 0) {
            return;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(maps);
        rML(mapList);
    }
    /**
     * Adapter层上报素材
     *
     * @param maps 上报的列表
     */
    public final void rML(List<Map<String, Object>> maps) {
        if (maps == null || maps.size() == 0) {
            return;
        }
        //开关开启才进行上报
        if (isRM()) {
            // Maps are cached together with the loader's identifiers, under the key set through
            // setMaterialKey.
            AdEventManager.getInstance().cacheEvents(getMaterialKey(), getPlatformId(), getPosName(), getSSPPosId(), getPosIdKey(), getTraceId(), maps);
        }
    }

    public final R getADSSPAd(){
        return this.mADSSPAd;
    }

    /**
     * 读取是否开启素材上报开关
     */
    public final boolean isRM() {
        // The switch is checked per platform name, so reporting can differ from one platform to
        // another.
        return AdEventManager.getInstance().isAllowed(getPosName());
    }

    public final SB getAdListener(){
        return adListener;
    }
}

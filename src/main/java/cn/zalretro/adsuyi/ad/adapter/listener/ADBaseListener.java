/*
 * Forwards ad events from a platform adapter to the caller's listener, tagging them with the
 * platform name and adding side effects. Failures are unpacked from ADSuyiError into a code and
 * message for the parent class. A close with an ad info starts DeepCloseManager's deep close for
 * that ad's position id. A view hide is logged and passed to the AdLoadContext set through
 * setBaseAdLoadLooper, if there is one.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.storage.DeepCloseManager;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

public class ADBaseListener<T extends ADSuyiAdListener> extends ADSuyiAdapterBaseAdListener<T>
        implements ADSuyiAdListener {

    public final String platform;
    public AdLoadContext baseAdLoadLooper;

    public ADBaseListener(String posId, String platform, T adListener) {
        super(posId, adListener);
        this.platform = platform;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        // error must be non-null; its code and message go to the parent's two-argument onAdFailed.
        super.onAdFailed(error.getCode(), error.getError());
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        getAdListener().onAdClick(adInfo);
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        if(adInfo != null){
            // Starts before the caller's listener is told, keyed by the ad's position id; a null
            // adInfo skips this step but still reaches the listener.
            DeepCloseManager.getInstance().startDeepClose(adInfo.getPosId());
        }
        getAdListener().onAdClose(adInfo);
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        getAdListener().onAdExpose(adInfo);
    }

    /**
     * Empty here; only hides are reported to the load context.
     */
    public void onViewShow(ADSuyiAdInfo adInfo){

    }

    public void onViewHide(ADSuyiAdInfo adInfo){
        ADSuyiLogUtil.ti("ADSuyiLog", "视图隐藏" + adInfo.hashCode());
        // The load context is optional; without one, the hide is only logged.
        if(baseAdLoadLooper != null){
            baseAdLoadLooper.onViewHidden();
        }
    }

    public void setBaseAdLoadLooper(AdLoadContext baseAdLoadLooper) {
        this.baseAdLoadLooper = baseAdLoadLooper;
    }

}

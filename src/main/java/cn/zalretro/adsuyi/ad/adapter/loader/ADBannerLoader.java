/*
 * Loads banner ads through a channel adapter that a subclass supplies by overriding adapterLoadAd.
 * Once a listener is bound, requestAd picks a width from the screen or from a configured ad size,
 * and scales the height to the platform position's aspect ratio. It packs these with the ad count,
 * the extra map and a timeout into ADExtraData and passes them to the adapter. When the base class
 * reports success, createAdInfo builds the ADBannerInfo, and notifyAdReceived hands it to the
 * wrapping ADBannerListener.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBannerInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADBannerListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.Map;

/**
 * Banner广告
 */
public class ADBannerLoader extends ADBaseLoader<ADSuyiBannerAd, ADSuyiBannerAdListener,ADBannerListener,ADBannerInfo> {
    /**
     * 展示
     * */
    public void adapterShow(ViewGroup container){

    }

    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Wraps the caller's listener for the single-source path; the cast throws
        // ClassCastException unless the listener is an ADSuyiBannerAdListener.
        adListener = new ADBannerListener(getPosId(),getPosName(),(ADSuyiBannerAdListener)listener);
    }

    @Override
    public final void createAdInfo() {
        // Base callSuccess runs this before storing a bid price, so adInfo exists when
        // setBidECPMYuan is applied.
        adInfo = new ADBannerInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int code, String message) {
        super.callFailed(code, message);
    }

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADBannerListener(getPosId(),getPosName(),(ADSuyiBannerAdListener)listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADBannerListener(getPosId(),getPosName(),(ADSuyiBannerAdListener) listener);
    }

    /**
     * 请求广告
     */
    @Override
    public final void requestAd() {
        // If the ad is released or any required piece is missing, nothing is requested and no
        // failure callback fires.
        if (!ADSuyiAdUtil.isReleased(mADSSPAd) && adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && adListener != null) {
            ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
            // Screen width is the default; a positive width in the local ad size replaces it.
            int width = ADSuyiDisplayUtil.getScreenWidth(mADSSPAd.getActivity());

            Map<String, Object> map = null;

            if (extraParams != null) {
                ADSuyiAdSize adSize = extraParams.getAdSize();
                if (adSize != null && adSize.getWidth() > 0) {
                    width = adSize.getWidth();
                }
                map = extraParams.getExtraMap();
            }

            //传递给Adapter Banner宽高比
            ADSuyiAdSize bannerAdSize;
            // Without a configured size the ratio is 640:100.
            if (adapterParams.getPlatformPosId().getAdSize() == null) {
                bannerAdSize = new ADSuyiAdSize(640, 100);
            } else {
                bannerAdSize = adapterParams.getPlatformPosId().getAdSize();
            }
            // Height keeps the platform ratio: for width 1080 and 640x100 the ratio is 6.4, and
            // 1080 / 6.4 = 168.75, which the cast truncates to 168.
            final int height = (int) (width / (bannerAdSize.getWidth() / (float) bannerAdSize.getHeight()));

            ADExtraData adExtraData = new ADExtraData();
            // Banners always send shake as enabled and ignore the local extra params' shake flag.
            adExtraData.setAdShakeDisable(false);
            adExtraData.setAdWidth(width);
            adExtraData.setAdHeight(height);
            adExtraData.setAdType(adapterParams.getPlatformPosId().getAdType());
            adExtraData.setExtraMap(map);
            adExtraData.setAdCount(adapterParams.getCount());
            fillTimeout(adExtraData);
            // Hyphens are stripped from the platform position id, so "ab-cd" reaches the adapter
            // as "abcd".
            adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), adExtraData);
        }
    }

    @Override
    public final void notifyAdReceived() {
        if (adInfo != null && adListener != null) {
            adListener.onAdReceive((ADBannerInfo) adInfo);
        }
    }

    @Override
    public final void release() {
        // The channel adapter is torn down first, then the info; base release then drops the
        // listener and callbacks.
        adapterRelease();
        if(adInfo != null){
            adInfo.release();
        }
        super.release();
    }
}

/*
 * Loads one Kuaishou native ad for an ADSuyi banner slot, either as a normal load through loadAd
 * or as a bid through bid; init can fill the same fields from bid parameters first. Both entry
 * points store their state and then call loadBannerAd directly once this instance has seen SDK
 * initialization succeed. Otherwise they register this object with KsadInitManager and wait for
 * onSuccess or onFail. loadBannerAd parses the position id, computes the view size and passes the
 * request, the banner listener and any bid request to a KsadNativeAdListener.
 */
package cn.zalretro.adsuyi.adapter.ksad.loader;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.ksad.bid.KsadBidRequest;
import cn.zalretro.adsuyi.adapter.ksad.listener.KsadNativeAdListener;
import cn.zalretro.adsuyi.adapter.ksad.listener.error.KsadError;
import cn.zalretro.adsuyi.adapter.ksad.util.KsadSceneIdHelper;
import cn.zalretro.adsuyi.adapter.ksad.manager.KsadInitManager;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

/**
 * 快手自渲染广告加载器
 */
public class BannerAdLoader implements ADSuyiAdapterLoader<ADSuyiBannerAd, ADSuyiBannerAdListener>,
        ADSuyiBidManager, KsInitCallback {
    
    public ADSuyiBannerAd bannerAd;
    public ADSuyiAdapterParams adapterParams;
    public ADSuyiBannerAdListener bannerAdListener;
    public KsadNativeAdListener nativeAdListener;
    public KsadBidRequest bidRequest;
    /**
     * Set only by onSuccess and never reset, so once it is true both entry points skip the init
     * wait.
     */
    public boolean sdkInitialized;
    
    @Override
    public void loadAd(ADSuyiBannerAd bannerAd, ADSuyiAdapterParams adapterParams, ADSuyiBannerAdListener bannerAdListener) {
        this.bannerAd = bannerAd;
        this.adapterParams = adapterParams;
        this.bannerAdListener = bannerAdListener;
        if (sdkInitialized) {
            loadBannerAd();
        } else {
            KsadInitManager.getInstance().resetAppId();
            KsadInitManager.getInstance().setSplashStartCallback(this);
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        // The position id stays null when init has not supplied adapter params; the bid request is
        // created before loading so that loadBannerAd takes its bid-mode paths.
        ADSuyiPlatformPosId platformPosId = null;
        if (adapterParams != null) {
            platformPosId = adapterParams.getPlatformPosId();
        }
        bidRequest = new KsadBidRequest(callback, platformPosId);
        if (sdkInitialized) {
            loadBannerAd();
        } else {
            KsadInitManager.getInstance().resetAppId();
            KsadInitManager.getInstance().setSplashStartCallback(this);
        }
    }

    public final void loadBannerAd() {
        // Returns with no callback when the ad was released, the parameters are incomplete or no
        // listener exists, so a request after release is silently dropped.
        if (ADSuyiAdUtil.isReleased(bannerAd) || adapterParams == null || adapterParams.getPlatformPosId() == null || bannerAdListener == null) {
            return;
        }
        String platformPosIdStr = adapterParams.getPlatformPosId().getPlatformPosId();
        // 解析广告位id
        long posId = KsadSceneIdHelper.parsePosId(platformPosIdStr);
        // Zero is the parser's failure value; in bid mode the error goes to the bid request
        // instead of the banner listener.
        if (posId == 0L) {
            // 广告位id解析失败
            if (bidRequest != null) {
                bidRequest.onFailed(new KsadError(-1, "\u5e7f\u544a\u4f4dID\u89e3\u6790\u5931\u8d25"));
            } else {
                bannerAdListener.onAdFailed(ADSuyiError.createErrorDesc("ksad", platformPosIdStr,
                        -1, "\u5e7f\u544a\u4f4dID\u89e3\u6790\u5931\u8d25"));
            }
            return;
        }
        // 竞价模式下已有加载监听时，直接交由其处理
        if (bidRequest != null && nativeAdListener != null) {
            nativeAdListener.deliverLoadedAd();
            return;
        }
        ADSuyiExtraParams extraParams = bannerAd.getLocalExtraParams();
        // Width defaults to the screen width in pixels and is replaced only by a positive width
        // from the local extra size.
        int width = bannerAd.getActivity().getResources().getDisplayMetrics().widthPixels;
        if (extraParams != null && extraParams.getAdSize() != null) {
            ADSuyiAdSize adSize = extraParams.getAdSize();
            if (adSize.getWidth() > 0) {
                width = adSize.getWidth();
            }
        }
        ADSuyiAdSize sdkAdSize;
        if (adapterParams.getPlatformPosId().getAdSize() == null) {
            sdkAdSize = new ADSuyiAdSize(640, 100);
        } else {
            sdkAdSize = adapterParams.getPlatformPosId().getAdSize();
        }
        // Height keeps the platform size's aspect ratio: with the 640x100 default and a 1080-pixel
        // width, the ratio is 6.4 and the height truncates from 168.75 to 168.
        int height = (int) ((float) width / ((float) sdkAdSize.getWidth() / sdkAdSize.getHeight()));
        // 创建scene
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .build();
        // A new listener replaces any earlier one and gets the computed size before the SDK
        // request starts.
        nativeAdListener = new KsadNativeAdListener(platformPosIdStr, bannerAdListener, bidRequest);
        nativeAdListener.setAdSize(width, height);
        KsAdSDK.getLoadManager().loadNativeAd(scene, nativeAdListener);
    }
    
    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String appId, ADSuyiBidParams adSuyiBidParams) {
        if (adSuyiBidParams != null) {
            if (adSuyiBidParams.getSuyiAd() instanceof ADSuyiBannerAd) {
                // A mismatched type leaves the existing field unchanged, while the adapter params
                // are always overwritten, even with null.
                bannerAd = (ADSuyiBannerAd) adSuyiBidParams.getSuyiAd();
            }
            adapterParams = adSuyiBidParams.getAdapterParams();
            if (adSuyiBidParams.getListener() instanceof ADSuyiBannerAdListener) {
                bannerAdListener = (ADSuyiBannerAdListener) adSuyiBidParams.getListener();
            }
        }
    }
    
    @Override
    public void onPaused() {
    
    }
    
    @Override
    public void onResumed() {
    
    }
    
    @Override
    public void release() {
        // After the fields are nulled, any later loadBannerAd returns early and onFail reports to
        // no one.
        if (nativeAdListener != null) {
            nativeAdListener.release();
            nativeAdListener = null;
        }
        bannerAd = null;
        adapterParams = null;
        bannerAdListener = null;
        if (bidRequest != null) {
            bidRequest.release();
            bidRequest = null;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Init failures follow the same routing as position id failures: to the bid request when
        // bidding, otherwise to the banner listener if one is present.
        if (bidRequest != null) {
            bidRequest.onFailed(new KsadError(code, msg));
        } else if (bannerAdListener != null) {
            bannerAdListener.onAdFailed(new ADSuyiError(code, msg));
        }
    }

    @Override
    public void onSuccess() {
        // Guards against repeated success callbacks so that only the first one starts a load.
        if (!sdkInitialized) {
            sdkInitialized = true;
            loadBannerAd();
        }
    }
}

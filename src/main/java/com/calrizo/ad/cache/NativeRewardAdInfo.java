/*
 * A native reward ad that builds a NativeAdPresenter as its ad model and reports closes through
 * that presenter. copyOf turns any AdData into this type, so code holding only a generic ad can
 * use the native reward interface.
 */
package com.calrizo.ad.cache;

import com.calrizo.ad.model.INativeRewardAd;
import com.calrizo.core.presenter.AdCloseListener;
import com.calrizo.core.presenter.AdPresenter;
import com.calrizo.core.presenter.NativeAdPresenter;

import java.util.List;

public class NativeRewardAdInfo extends BaseAdInfo implements INativeRewardAd {

    private String extraData;

    public NativeAdPresenter getAdInteraction() {
        // The cast matches what createAdModel builds; the result is null when no model is set.
        return (NativeAdPresenter) adModel;
    }

    public List<String> getImageUrls() {
        // Returns null rather than an empty list when there is no material.
        if (adMaterial != null) {
            return adMaterial.getImageUrls();
        }
        return null;
    }

    @Override
    public void cache() {
        saveToCache();
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public AdPresenter createAdModel() {
        return new NativeAdPresenter();
    }

    @Override
    public void reportAdClose(int adEvent) {
        // Sends the report info and the event code to the presenter; with no presenter, the close
        // is dropped without any report.
        AdCloseListener closeAble = getAdInteraction();
        if (closeAble != null) {
            closeAble.onAdClose(getReportInfo(), adEvent);
        }
    }

    public static NativeRewardAdInfo copyOf(AdData adData) {
        if (adData == null) return null;
        // An instance of this type is returned as is, not copied, so changes to the result also
        // change the argument.
        if (adData instanceof NativeRewardAdInfo) return (NativeRewardAdInfo) adData;

        // Copies field by field: references such as adMaterial and the tracking URL lists are
        // shared with the source rather than duplicated, and extraData stays null.
        NativeRewardAdInfo newInfo = new NativeRewardAdInfo();
        newInfo.appKey = adData.appKey;
        newInfo.slotId = adData.slotId;
        newInfo.title = adData.title;
        newInfo.description = adData.description;
        newInfo.iconUrl = adData.iconUrl;
        newInfo.imageUrl = adData.imageUrl;
        newInfo.videoUrl = adData.videoUrl;
        newInfo.landingUrl = adData.landingUrl;
        newInfo.adMaterial = adData.adMaterial;
        newInfo.deepLinkUrl = adData.deepLinkUrl;
        newInfo.appName = adData.appName;
        newInfo.packageName = adData.packageName;
        newInfo.appVersion = adData.appVersion;
        newInfo.appSize = adData.appSize;
        newInfo.developer = adData.developer;
        newInfo.privacyUrl = adData.privacyUrl;
        newInfo.permissionUrl = adData.permissionUrl;
        newInfo.functionUrl = adData.functionUrl;
        newInfo.actionText = adData.actionText;
        newInfo.sourceName = adData.sourceName;
        newInfo.logoUrl = adData.logoUrl;
        newInfo.width = adData.width;
        newInfo.height = adData.height;
        newInfo.templateType = adData.templateType;
        newInfo.interactionType = adData.interactionType;
        newInfo.price = adData.price;
        newInfo.ecpm = adData.ecpm;
        newInfo.creativeId = adData.creativeId;
        newInfo.impressionUrls = adData.impressionUrls;
        newInfo.clickUrls = adData.clickUrls;
        newInfo.videoStartUrls = adData.videoStartUrls;
        newInfo.videoEndUrls = adData.videoEndUrls;
        newInfo.closeUrls = adData.closeUrls;
        newInfo.extendData = adData.extendData;
        newInfo.style = adData.style;
        // Values outside (0, 30] fall back to 30
        newInfo.countdownSeconds = adData.countdownSeconds > 0 && adData.countdownSeconds <= 30 ? adData.countdownSeconds : 30;
        newInfo.autoPlay = adData.autoPlay;
        newInfo.muted = adData.muted;
        newInfo.orientation = adData.orientation;
        newInfo.showMode = adData.showMode;

        // The remaining values are copied through accessors, including the cached flag, so a
        // cached source yields a copy that also reports itself as cached.
        newInfo.setRequestId(adData.getRequestId());
        newInfo.setAdId(adData.getAdId());
        newInfo.setExpireTime(adData.getExpireTime());
        newInfo.setAdType(adData.getAdType());
        newInfo.setPlatform(adData.getPlatform());
        newInfo.setExposureInfo(adData.getExposureInfo());
        newInfo.setClickInfo(adData.getClickInfo());
        newInfo.setPosId(adData.getPosId());
        newInfo.setDownloadInfo(adData.getDownloadInfo());
        newInfo.setCached(adData.isCached());
        newInfo.setTrackInfo(adData.getTrackInfo());
        newInfo.setAppInfo(adData.getAppInfo());
        newInfo.setBidInfo(adData.bidInfo);
        newInfo.setVideoInfo(adData.getVideoInfo());
        newInfo.setRenderConfig(adData.getRenderConfig());
        return newInfo;
    }
}

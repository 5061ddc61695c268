/*
 * Holds one parsed ad. readJson copies an entry's keys into fields, derives the main material and,
 * when app details exist, an app summary, then returns the same object. It does not read the
 * request id, position id, ad space id, cached flag, click data or strategy; setters fill those
 * afterwards, and readyTouch can also fill the click data. Renderers and reporters read the values
 * through getters. The deep-link methods log events tagged with the ad type, position id and
 * request id, and destroy drops the recorded touch points.
 */
package com.calrizo.ad.cache;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.request.EventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of the network's answer: its material, its landing (deep link, WeChat, page or download),
 * its interaction settings and its report data. The JSON keys are the field names.
 */
public class AdData {
    /**
     * Value of materialType that isVideo treats as video material, alongside any non-empty
     * videoUrl.
     */
    private static final int MATERIAL_VIDEO = 4;

    /**
     * These fields are protected so subclasses can read them directly; BaseAdInfo reads videoUrl,
     * autoPlay and muted when it builds its player.
     */
    protected String appKey;
    protected String slotId;
    protected String title;
    protected String description;
    protected String iconUrl;
    protected String imageUrl;
    protected String videoUrl;
    protected String landingUrl;
    protected AdMaterial adMaterial;
    protected String deepLinkUrl;
    protected String appName;
    protected String packageName;
    protected String appVersion;
    protected long appSize;
    protected String developer;
    protected String privacyUrl;
    protected String permissionUrl;
    protected String functionUrl;
    protected String actionText;
    protected String sourceName;
    protected String logoUrl;
    protected int width;
    protected int height;
    protected int templateType;
    protected int interactionType;
    protected double price;
    protected double ecpm;
    protected String creativeId;
    protected List<String> impressionUrls;
    protected List<String> clickUrls;
    protected List<String> videoStartUrls;
    protected List<String> videoEndUrls;
    protected List<String> closeUrls;
    /**
     * extendData and bidInfo are null when the entry has no such object, unless setBidInfo
     * replaces bidInfo later.
     */
    protected JSONObject extendData;
    protected int style;
    protected int countdownSeconds;
    protected boolean autoPlay;
    protected boolean muted;
    protected int orientation;
    protected int showMode;
    protected JSONObject bidInfo;

    /**
     * requestId, posId, adSpaceId, cached and strategy are not read by readJson; only their
     * setters fill them. clickInfo is filled by its setter or by the readyTouch listener.
     */
    private String requestId;
    private String adId;
    private String posId;
    private String adSpaceId;
    private int adType;
    private String platform;
    private String sourceId;
    private long expireTime;
    private long cacheTime;
    private long startTime;
    private long endTime;
    private boolean cached;
    private JSONObject exposureInfo;
    private JSONObject clickInfo;
    private JSONObject downloadInfo;
    private JSONObject trackInfo;
    private JSONObject videoInfo;
    private JSONObject renderConfig;
    private AdInfo appInfo;
    private AdStrategy strategy;
    private WechatInfo wechatInfo;
    private String adLabel;
    private String feedbackUrl;
    private String interactionParams;
    private int interactionThreshold;
    private int interactionDuration;
    private String adExtra;
    private String slideValue;
    private boolean skipVideo;
    private boolean blackApp;
    private boolean appDownload;
    private int materialType;

    /**
     * Only subclasses and classes in this package can create one, and it is empty until readJson
     * fills it.
     */
    protected AdData() {
    }

    /**
     * Fills this ad from one entry of the answer's "ads" array.
     */
    public AdData readJson(JSONObject json) {
        // A missing string key gives an empty string, and a missing number or flag gives 0 or
        // false. Of the reads below, only the optJSONObject ones can leave a field null.
        appKey = json.optString("appKey");
        slotId = json.optString("slotId");
        title = json.optString("title");
        description = json.optString("description");
        iconUrl = json.optString("iconUrl");
        imageUrl = json.optString("imageUrl");
        videoUrl = json.optString("videoUrl");
        landingUrl = json.optString("landingUrl");
        deepLinkUrl = json.optString("deepLinkUrl");
        appName = json.optString("appName");
        packageName = json.optString("packageName");
        appVersion = json.optString("appVersion");
        appSize = json.optLong("appSize");
        developer = json.optString("developer");
        privacyUrl = json.optString("privacyUrl");
        permissionUrl = json.optString("permissionUrl");
        functionUrl = json.optString("functionUrl");
        actionText = json.optString("actionText");
        sourceName = json.optString("sourceName");
        logoUrl = json.optString("logoUrl");
        width = json.optInt("width");
        height = json.optInt("height");
        templateType = json.optInt("templateType");
        interactionType = json.optInt("interactionType");
        // A missing or non-numeric price or ecpm falls back to 0.
        price = json.optDouble("price", 0);
        ecpm = json.optDouble("ecpm", 0);
        creativeId = json.optString("creativeId");
        // strings turns each array into a list that is empty when the key is absent, so these
        // lists can be iterated without a null check.
        impressionUrls = strings(json.optJSONArray("impressionUrls"));
        clickUrls = strings(json.optJSONArray("clickUrls"));
        videoStartUrls = strings(json.optJSONArray("videoStartUrls"));
        videoEndUrls = strings(json.optJSONArray("videoEndUrls"));
        closeUrls = strings(json.optJSONArray("closeUrls"));
        extendData = json.optJSONObject("extendData");
        style = json.optInt("style");
        countdownSeconds = json.optInt("countdownSeconds");
        autoPlay = json.optBoolean("autoPlay");
        muted = json.optBoolean("muted");
        orientation = json.optInt("orientation");
        showMode = json.optInt("showMode");
        bidInfo = json.optJSONObject("bidInfo");
        // adId becomes the ad key used by getAdKey and getCacheKey, so an entry without it has an
        // empty key.
        adId = json.optString("adId");
        adType = json.optInt("adType");
        platform = json.optString("platform");
        sourceId = json.optString("sourceId");
        // These times are copied as plain numbers with no unit conversion; setCacheTime and
        // setExpireTime can replace them later.
        cacheTime = json.optLong("cacheTime");
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
        expireTime = json.optLong("expireTime");
        exposureInfo = json.optJSONObject("exposureInfo");
        downloadInfo = json.optJSONObject("downloadInfo");
        trackInfo = json.optJSONObject("trackInfo");
        videoInfo = json.optJSONObject("videoInfo");
        renderConfig = json.optJSONObject("renderConfig");
        adLabel = json.optString("adLabel");
        feedbackUrl = json.optString("feedbackUrl");
        interactionParams = json.optString("interactionParams");
        interactionThreshold = json.optInt("interactionThreshold");
        interactionDuration = json.optInt("interactionDuration");
        adExtra = json.optString("adExtra");
        slideValue = json.optString("slideValue");
        skipVideo = json.optBoolean("skipVideo");
        blackApp = json.optBoolean("blackApp");
        appDownload = json.optBoolean("appDownload");
        materialType = json.optInt("materialType");
        // The main resource is the video when videoUrl is non-empty, otherwise the image. For
        // example, videoUrl "" and imageUrl "a.jpg" give url "a.jpg". This step must come after
        // both URLs have been read.
        adMaterial = new AdMaterial(TextUtils.isEmpty(videoUrl) ? imageUrl : videoUrl, strings(json.optJSONArray("imageUrls")));
        // wechatInfo is set only when a "wechat" object is present; otherwise it keeps its earlier
        // value, which is null on a fresh object.
        JSONObject wechat = json.optJSONObject("wechat");
        if (wechat != null) {
            wechatInfo = new WechatInfo(wechat.optString("wechatId"), wechat.optString("wechatPath"));
        }
        // The app summary is built only when an app name or a package name is non-empty. It is
        // built last because it copies fields read above, adType included. Without either name,
        // appInfo keeps its earlier value.
        if (!TextUtils.isEmpty(appName) || !TextUtils.isEmpty(packageName)) {
            appInfo = new AdInfo.Builder().setSlotId(slotId).setTitle(title).setBrandName(sourceName).setIconUrl(iconUrl)
                    .setVideoUrl(videoUrl).setAppName(appName).setPackageName(packageName).setDeeplink(deepLinkUrl)
                    .setLandingUrl(landingUrl).setDescription(description).setAdType(adType).build();
        }
        // Returning this lets a new subclass be created and filled in one expression.
        return this;
    }

    /**
     * Builds a new list with optString for each entry; a null array gives an empty list.
     */
    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Writes the same field as setRequestId, so getRequestId and getAdTraceId both return
     * whichever setter ran last.
     */
    public void setTraceId(String traceId) {
        this.requestId = traceId;
    }

    public String getAdTraceId() {
        return requestId;
    }

    /**
     * The key an ad's jump, deep-link and report state is kept under.
     */
    public String getAdKey() {
        // Equals adId, so two ads with the same id share one key, and with it their saved state.
        return adId;
    }

    public String getCacheKey() {
        // Same as getAdKey; BaseAdInfo.saveToCache stores the ad in AdDataCache under this key.
        return getAdKey();
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getPrice() {
        return price;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public JSONObject getExposureInfo() {
        return exposureInfo;
    }

    public void setExposureInfo(JSONObject exposureInfo) {
        this.exposureInfo = exposureInfo;
    }

    public JSONObject getClickInfo() {
        return clickInfo;
    }

    public void setClickInfo(JSONObject clickInfo) {
        this.clickInfo = clickInfo;
    }

    public JSONObject getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(JSONObject downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public JSONObject getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(JSONObject trackInfo) {
        this.trackInfo = trackInfo;
    }

    public JSONObject getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(JSONObject videoInfo) {
        this.videoInfo = videoInfo;
    }

    public JSONObject getRenderConfig() {
        return renderConfig;
    }

    public void setRenderConfig(JSONObject renderConfig) {
        this.renderConfig = renderConfig;
    }

    public void setBidInfo(JSONObject bidInfo) {
        this.bidInfo = bidInfo;
    }

    public AdInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AdInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean hasAppInfo() {
        // False when no app summary exists or when its isAllEmpty reports true.
        return appInfo != null && !appInfo.isAllEmpty();
    }

    public void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResourceUrl() {
        // Null only before readJson has run, since readJson always builds the material.
        return adMaterial == null ? null : adMaterial.getUrl();
    }

    public AdMaterial getMaterial() {
        return adMaterial;
    }

    public String getAppIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public String getAdSource() {
        return sourceName;
    }

    public String getAdTarget() {
        return adLabel;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getLandingPageUrl() {
        return landingUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public WechatInfo getWechatInfo() {
        return wechatInfo;
    }

    public boolean isAppDownload() {
        return appDownload;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getInteractionParams() {
        return interactionParams;
    }

    public int getInteractionThreshold() {
        return interactionThreshold;
    }

    public int getInteractionDuration() {
        return interactionDuration;
    }

    public String getAdExtra() {
        return adExtra;
    }

    public String getSlideValue() {
        return slideValue;
    }

    public boolean isSkipVideo() {
        return skipVideo;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isBlackApp() {
        return blackApp;
    }

    public boolean isVideo() {
        // True when materialType is 4 or videoUrl is non-empty. For example, materialType 0 with a
        // video URL still counts as video.
        return materialType == MATERIAL_VIDEO || !TextUtils.isEmpty(videoUrl);
    }

    /**
     * Records where the user touched the ad view; click reports carry the press and release points.
     */
    public void readyTouch(ViewGroup container) {
        // Without a container there is nothing to track.
        if (container == null) {
            return;
        }
        // This replaces any touch listener already set on the container.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // The record is created lazily, so the first touch after construction or after
                    // destroy starts a fresh one.
                    if (clickInfo == null) {
                        clickInfo = new JSONObject();
                    }
                    // Coordinates are relative to the container and cut to int. Moves and cancels
                    // are ignored, and each new press or release overwrites the previous point of
                    // that kind.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        clickInfo.put("downX", (int) event.getX()).put("downY", (int) event.getY());
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        clickInfo.put("upX", (int) event.getX()).put("upY", (int) event.getY());
                    }
                } catch (JSONException ignored) {
                }
                // Returning false leaves the event unconsumed, so the container's own click
                // handling still runs.
                return false;
            }
        });
    }

    public void onDeepLinkStart() {
        // Logs the ad type as a string together with posId and requestId; both are null unless
        // their setters ran.
        EventLogger.logAdEvent(String.valueOf(adType), posId, "deeplinkStart", 1, requestId);
    }

    public void onDeepLinkSuccess() {
        EventLogger.logAdEvent(String.valueOf(adType), posId, "deeplinkSuccess", 1, requestId);
    }

    /**
     * The ad is done with; subclasses free what they hold (a video view).
     */
    public void destroy() {
        // Only the touch record is dropped; a later touch on a container set up by readyTouch
        // starts a new one.
        clickInfo = null;
    }
}

/*
 * Turns an ad object from the com.kwad SDK into a flat map of creative material. Keys are title,
 * describe, landingPageUrl, images, video, promotedApp, promotedDeveloperInfo and bidPrice. Each
 * per-format entry point calls parseSceneMaterials, then putBidPrice. A KsNativeAd in the native
 * scene is read through its public getters. Every other case uses collectAdItems to reach internal
 * models by reflective field reads. Each model is wrapped in a MaterialSource and turned into a
 * map by buildMaterialMap. mergeMaterialMap then combines the maps: text keys keep the first
 * value, and image lists are united. Parsing failures become a null result rather than an
 * exception.
 */
package cn.zalretro.adsuyi.adapter.ksad.support;

import android.text.TextUtils;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialParser {

    /**
     * A null ad yields a null map. An eCPM of 0 or less adds no bidPrice.
     */
    public static Map<String, Object> nativeMaterials(KsNativeAd ksNativeAd) {
        return putBidPrice(parseSceneMaterials("native", ksNativeAd),
                ksNativeAd == null ? 0 : ksNativeAd.getECPM());
    }

    public static Map<String, Object> bannerMaterials(KsNativeAd ksNativeAd) {
        return putBidPrice(parseSceneMaterials("banner", ksNativeAd),
                ksNativeAd == null ? 0 : ksNativeAd.getECPM());
    }

    public static Map<String, Object> expressMaterials(KsFeedAd ksFeedAd) {
        return putBidPrice(parseSceneMaterials("native_express", ksFeedAd),
                ksFeedAd == null ? 0 : ksFeedAd.getECPM());
    }

    public static Map<String, Object> interstitialMaterials(KsInterstitialAd ksInterstitialAd) {
        return putBidPrice(parseSceneMaterials("interstitial", ksInterstitialAd),
                ksInterstitialAd == null ? 0 : ksInterstitialAd.getECPM());
    }

    public static Map<String, Object> rewardMaterials(KsRewardVideoAd ksRewardVideoAd) {
        return putBidPrice(parseSceneMaterials("reward", ksRewardVideoAd),
                ksRewardVideoAd == null ? 0 : ksRewardVideoAd.getECPM());
    }

    public static Map<String, Object> splashMaterials(KsSplashScreenAd ksSplashScreenAd) {
        return putBidPrice(parseSceneMaterials("splash", ksSplashScreenAd),
                ksSplashScreenAd == null ? 0 : ksSplashScreenAd.getECPM());
    }

    /**
     * Example: ecpm 1500 stores "bidPrice" as Integer 1500. With ecpm 0 the map is returned
     * unchanged. A null map stays null.
     */
    public static Map<String, Object> putBidPrice(HashMap<String, Object> material, int ecpm) {
        if (material != null && ecpm > 0) {
            material.put("bidPrice", ecpm);
        }
        return material;
    }

    /**
     * Returns null for a null ad, for a parse with no fields, or for any throwable. Every outcome
     * is logged with the scene.
     */
    public static HashMap<String, Object> parseSceneMaterials(String scene, BaseKSAd adItem) {
        if (adItem == null) {
            return null;
        }
        try {
            // Only the native scene takes the getter path. The banner scene also receives a
            // KsNativeAd but goes through the reflective path.
            if ("native".equals(scene) && adItem instanceof KsNativeAd) {
                HashMap<String, Object> nativeMaterial = parseNativeAd((KsNativeAd) adItem);
                if (nativeMaterial == null || nativeMaterial.isEmpty()) {
                    ADSuyiLogUtil.d("ksad rm empty material, scene=" + scene);
                    return null;
                }
                ADSuyiLogUtil.d("ksad rm material parsed, scene=" + scene + ", material=" + nativeMaterial);
                return nativeMaterial;
            }
            HashMap<String, Object> merged = new HashMap<>();
            // Known scenes give two sources, either of which may be null. buildMaterialMap turns a
            // null source into an empty map, and mergeMaterialMap ignores empty maps.
            ArrayList<MaterialSource> sources = collectAdItems(adItem, scene);
            for (int i = 0; i < sources.size(); i++) {
                // Source order matters: text values from earlier sources are kept over later ones.
                mergeMaterialMap(merged, buildMaterialMap(sources.get(i)));
            }
            if (merged.isEmpty()) {
                ADSuyiLogUtil.d("ksad rm empty material, scene=" + scene);
                return null;
            }
            ADSuyiLogUtil.d("ksad rm material parsed, scene=" + scene + ", material=" + merged);
            return merged;
        } catch (Throwable throwable) {
            ADSuyiLogUtil.e("ksad rm parse " + scene + " material failed: " + throwable.getMessage());
            return null;
        }
    }

    /**
     * ksNativeAd must be non-null; callers only reach this after a null check. Any exception from
     * the getters yields null instead of a partial map.
     */
    public static HashMap<String, Object> parseNativeAd(KsNativeAd ksNativeAd) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Product name is preferred over app name. Description is preferred over introduction
            // info.
            putIfValid("title",
                    firstNonEmpty(trimToNull(ksNativeAd.getProductName()), trimToNull(ksNativeAd.getAppName())), map);
            putIfValid("describe",
                    firstNonEmpty(trimToNull(ksNativeAd.getAdDescription()), trimToNull(ksNativeAd.getIntroductionInfo())), map);
            putIfValid("landingPageUrl",
                    trimToNull(ksNativeAd.getIntroductionInfoUrl()), map);

            // Images are collected in this order: video cover, image list, app icon. addImage
            // drops duplicates and stops at 8, so later entries are lost first.
            ArrayList<String> images = new ArrayList<>();
            KsImage videoCover = ksNativeAd.getVideoCoverImage();
            addImage(images, videoCover == null || !videoCover.isValid() ? null : trimToNull(videoCover.getImageUrl()));
            addImagesFromList(images, ksNativeAd.getImageList());
            addImage(images, trimToNull(ksNativeAd.getAppIconUrl()));
            if (!images.isEmpty()) {
                map.put("images", images);
            }

            String videoUrl = trimToNull(ksNativeAd.getVideoUrl());
            String normalizedVideoUrl = trimToNull(videoUrl);
            if (!TextUtils.isEmpty(normalizedVideoUrl)) {
                String videoUrlLower = normalizedVideoUrl.toLowerCase();
                if (videoUrlLower.contains(".mp4")
                        || videoUrlLower.contains(".m3u8")
                        || videoUrlLower.startsWith("http://")
                        || videoUrlLower.startsWith("https://")) {
                    map.put("video", videoUrl);
                }
            }
            // Promoted app and developer are filled only when the interaction type is 1.
            if (ksNativeAd.getInteractionType() == 1) {
                putIfValid("promotedApp", trimToNull(ksNativeAd.getAppName()), map);
                putIfValid("promotedDeveloperInfo", trimToNull(ksNativeAd.getCorporationName()), map);
            }
            return map;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * An unknown scene gives an empty list. parseSceneMaterials then finds nothing and returns
     * null. Every getFieldValue step tolerates a null parent, so a missing link just yields a null
     * source.
     */
    public static ArrayList<MaterialSource> collectAdItems(Object sdkAd, String scene) {
        ArrayList<MaterialSource> sources = new ArrayList<>();
        if ("banner".equals(scene)
                || "native".equals(scene)
                || "native_express".equals(scene)
                || "reward".equals(scene)) {
            // The first source is the ad's own mAdInfo field. The second is the first element of
            // mAdTemplate.adInfoList.
            sources.add(createMaterial(sdkAd, getFieldValue(sdkAd, "mAdInfo")));
            Object template = getFieldValue(sdkAd, "mAdTemplate");
            sources.add(createMaterial(sdkAd, firstListItem(getFieldValue(template, "adInfoList"))));
        } else if ("splash".equals(scene)
                || "interstitial".equals(scene)) {
            // Splash and interstitial ads reach the model through mAdTemplate.adInfoList first.
            // The fallback is the first template in mAdResultData.mAdTemplateList.
            sources.add(createMaterial(sdkAd, firstListItem(getFieldValue(getFieldValue(sdkAd, "mAdTemplate"), "adInfoList"))));
            Object adResultData = getFieldValue(sdkAd, "mAdResultData");
            Object templateList = getFieldValue(adResultData, "mAdTemplateList");
            Object template = firstListItem(templateList);
            sources.add(createMaterial(sdkAd, firstListItem(getFieldValue(template, "adInfoList"))));
        }
        return sources;
    }

    /**
     * Returns null when the model is missing. type is the runtime class name of the SDK ad,
     * renamed to native_like for the one class below. That rename is what enables the getter-based
     * lookups in buildMaterialMap and getStringProperty.
     */
    public static MaterialSource createMaterial(Object sdkAd, Object adModel) {
        if (adModel == null) {
            return null;
        }
        String type = sdkAd.getClass().getName();
        // 快手原生广告的实现类，其素材可通过反射调用 getter 读取
        if ("com.kwad.components.ad.nativead.d".equals(type)) {
            type = "native_like";
        }
        // materialFeatures is the first element of materialInfo's materialFeatureList, or null if
        // that list is absent or empty.
        Object materialInfo = getFieldValue(adModel, "adMaterialInfo");
        return new MaterialSource(type, sdkAd, adModel,
                getFieldValue(adModel, "adBaseInfo"),
                getFieldValue(adModel, "adConversionInfo"),
                materialInfo,
                firstListItem(getFieldValue(materialInfo, "materialFeatureList")),
                getFieldValue(adModel, "downloadSafeInfo"),
                getFieldValue(adModel, "advertiserInfo"),
                getFieldValue(adModel, "fullScreenVideoInfo"));
    }

    /**
     * Always returns a map, possibly empty, never null. An empty map is what mergeMaterialMap
     * skips.
     */
    public static HashMap<String, Object> buildMaterialMap(MaterialSource source) {
        HashMap<String, Object> map = new HashMap<>();
        if (source == null) {
            return map;
        }
        Object ksSdkAd = source.ad;
        String scene = source.type;
        Object conversionInfo = source.conversionInfo;
        Object features = source.materialFeatures;
        Object downloadSafeInfo = source.downloadSafeInfo;
        Object baseInfo = source.baseInfo;
        if (source.template == null) {
            return map;
        }

        // Each key takes the first non-blank candidate. Getter results come first but are non-null
        // only for native_like sources. The reflected baseInfo and downloadSafeInfo fields follow.
        putIfValid("title",
                firstNonEmpty(getStringProperty(source, "getProductName"),
                        getStringProperty(source, "getAppName"),
                        toTrimmedString(getFieldValue(baseInfo, "appName")),
                        toTrimmedString(getFieldValue(downloadSafeInfo, "appName"))), map);
        putIfValid("describe",
                firstNonEmpty(getStringProperty(source, "getAdDescription"),
                        toTrimmedString(getFieldValue(baseInfo, "adDescription")),
                        toTrimmedString(getFieldValue(downloadSafeInfo, "introductionInfo"))), map);
        // Landing page precedence: h5Url, kwaiLandingPageUrl, deeplinkUrl, the introduction URL
        // getter, then downloadSafeInfo's introductionInfoUrl.
        putIfValid("landingPageUrl",
                firstNonEmpty(toTrimmedString(getFieldValue(conversionInfo, "h5Url")),
                        toTrimmedString(getFieldValue(conversionInfo, "kwaiLandingPageUrl")),
                        toTrimmedString(getFieldValue(conversionInfo, "deeplinkUrl")),
                        getStringProperty(source, "getIntroductionInfoUrl"),
                        toTrimmedString(getFieldValue(downloadSafeInfo, "introductionInfoUrl"))), map);
        putIfValid("promotedApp",
                firstNonEmpty(toTrimmedString(getFieldValue(downloadSafeInfo, "appName"))), map);
        putIfValid("promotedDeveloperInfo",
                firstNonEmpty(getStringProperty(source, "getCorporationName"),
                        toTrimmedString(getFieldValue(baseInfo, "corporationName")),
                        toTrimmedString(getFieldValue(downloadSafeInfo, "corporationName"))), map);

        // materialUrl is added as an image only when it is not judged to be video. It is also the
        // first candidate for the video URL below.
        String materialUrl = toTrimmedString(getFieldValue(features, "materialUrl"));
        ArrayList<String> images = new ArrayList<>();
        if (!isVideoMaterial(source, materialUrl)) {
            addImage(images, materialUrl);
        }
        addImage(images, toTrimmedString(getFieldValue(features, "coverUrl")));
        addImage(images, toTrimmedString(getFieldValue(features, "firstFrame")));
        addImage(images, toTrimmedString(getFieldValue(features, "blurBackgroundUrl")));
        // The video cover and image list getters are called only for native_like sources.
        Object videoCover = null;
        if (!TextUtils.isEmpty("getVideoCoverImage")
                && "native_like".equals(scene)) {
            videoCover = invokeGetter(ksSdkAd, "getVideoCoverImage");
        }
        String videoCoverUrl = null;
        if (videoCover instanceof KsImage) {
            KsImage image = (KsImage) videoCover;
            if (image.isValid()) {
                videoCoverUrl = trimToNull(image.getImageUrl());
            }
        }
        addImage(images, videoCoverUrl);
        Object imageList = null;
        if (!TextUtils.isEmpty("getImageList")
                && "native_like".equals(scene)) {
            imageList = invokeGetter(ksSdkAd, "getImageList");
        }
        addImagesFromList(images, imageList);
        // Insertion order decides which images survive the limit of 8 in addImage.
        addImage(images, toTrimmedString(getFieldValue(source.advertiserInfo, "portraitUrl")));
        addImagesFromList(images, getFieldValue(baseInfo, "appImageUrl"));
        addImage(images, toTrimmedString(getFieldValue(baseInfo, "appIconUrl")));
        if (!images.isEmpty()) {
            map.put("images", images);
        }

        // Example: a materialUrl ending in .MP4 passes isVideoMaterial through the lowercase
        // extension test, even when featureType and materialType are absent.
        String videoUrl = firstNonEmpty(materialUrl,
                toTrimmedString(getFieldValue(features, "videoUrl")),
                getStringProperty(source, "getVideoUrl"));
        if (isVideoMaterial(source, videoUrl)) {
            map.put("video", videoUrl);
        }
        return map;
    }

    /**
     * Returns null for anything that is not a List, and for an empty list.
     */
    public static Object firstListItem(Object object) {
        if (object instanceof List) {
            List list = (List) object;
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Returns null for any source whose type is not native_like. The callers' field-based
     * fallbacks then decide the value.
     */
    public static String getStringProperty(MaterialSource source, String methodName) {
        if (source == null || TextUtils.isEmpty(methodName)
                || !"native_like".equals(source.type)) {
            return null;
        }
        return toTrimmedString(invokeGetter(source.ad, methodName));
    }

    /**
     * Walks up the class hierarchy, so private fields declared on superclasses are found. The walk
     * stops before Object. Returns null for a null object or a field found nowhere.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        if (object == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (Throwable ignored) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * The object must be non-null, because getClass is called on it; callers pass a
     * MaterialSource's ad. Only zero-argument methods are found. An exception thrown by the getter
     * itself also moves the search on to the superclass.
     */
    public static Object invokeGetter(Object object, String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            try {
                Method method = clazz.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(object);
            } catch (Throwable ignored) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Three checks are made in order: featureType 1, materialType 1, then a .mp4 or .m3u8
     * substring. Each type value may be a Number or a numeric String, so "1" counts. A blank URL
     * is never video, even with featureType 1.
     */
    public static boolean isVideoMaterial(MaterialSource source, String videoUrl) {
        String normalizedVideoUrl = trimToNull(videoUrl);
        if (TextUtils.isEmpty(normalizedVideoUrl)) {
            return false;
        }
        Object featureTypeValue = getFieldValue(source.materialFeatures, "featureType");
        Integer featureType = null;
        if (featureTypeValue instanceof Number) {
            featureType = ((Number) featureTypeValue).intValue();
        } else if (featureTypeValue instanceof String) {
            try {
                featureType = Integer.valueOf(String.valueOf(featureTypeValue));
            } catch (Throwable ignored) {
            }
        }
        if (featureType != null && featureType == 1) {
            return true;
        }
        Object materialTypeValue = getFieldValue(source.materialInfo, "materialType");
        Integer materialType = null;
        if (materialTypeValue instanceof Number) {
            materialType = ((Number) materialTypeValue).intValue();
        } else if (materialTypeValue instanceof String) {
            try {
                materialType = Integer.valueOf(String.valueOf(materialTypeValue));
            } catch (Throwable ignored) {
            }
        }
        if (materialType != null && materialType == 1) {
            return true;
        }
        String videoUrlLower = normalizedVideoUrl.toLowerCase();
        return videoUrlLower.contains(".mp4") || videoUrlLower.contains(".m3u8");
    }

    /**
     * Values are trimmed before testing, and the trimmed value is returned. Example: ("  ", " A ")
     * returns "A". All-blank input returns null.
     */
    public static String firstNonEmpty(String... values) {
        for (int i = 0; i < values.length; i++) {
            String value = trimToNull(values[i]);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Valid KsImage items contribute their URL and String items are added as they are. Anything
     * else, including a non-List argument, is ignored.
     */
    public static void addImagesFromList(ArrayList<String> images, Object list) {
        if (!(list instanceof List)) {
            return;
        }
        List values = (List) list;
        for (int i = 0; i < values.size(); i++) {
            Object item = values.get(i);
            if (item instanceof KsImage) {
                KsImage image = (KsImage) item;
                if (image.isValid()) {
                    addImage(images, image.getImageUrl());
                }
            } else if (item instanceof String) {
                addImage(images, String.valueOf(item));
            }
        }
    }

    /**
     * Duplicates are compared after trimming. Nothing is added once the list holds 8.
     */
    public static void addImage(ArrayList<String> images, String imageUrl) {
        String value = trimToNull(imageUrl);
        if (TextUtils.isEmpty(value) || images.contains(value) || images.size() >= 8) {
            return;
        }
        images.add(value);
    }

    public static void putIfValid(String key, String value, HashMap<String, Object> map) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * For each text key, the target keeps its existing value. Images are combined in order, target
     * first, then deduplicated and capped at 8. Example: target [a, b] plus source [b, c] gives
     * [a, b, c].
     */
    public static void mergeMaterialMap(HashMap<String, Object> target, HashMap<String, Object> source) {
        if (source.isEmpty()) {
            return;
        }
        if (!target.containsKey("title")
                && source.containsKey("title")) {
            target.put("title", source.get("title"));
        }
        if (!target.containsKey("describe")
                && source.containsKey("describe")) {
            target.put("describe", source.get("describe"));
        }
        if (!target.containsKey("landingPageUrl")
                && source.containsKey("landingPageUrl")) {
            target.put("landingPageUrl", source.get("landingPageUrl"));
        }
        if (!target.containsKey("video")
                && source.containsKey("video")) {
            target.put("video", source.get("video"));
        }
        if (!target.containsKey("promotedApp")
                && source.containsKey("promotedApp")) {
            target.put("promotedApp", source.get("promotedApp"));
        }
        if (!target.containsKey("promotedDeveloperInfo")
                && source.containsKey("promotedDeveloperInfo")) {
            target.put("promotedDeveloperInfo",
                    source.get("promotedDeveloperInfo"));
        }
        if (source.containsKey("images")) {
            Object sourceImages = source.get("images");
            if (sourceImages instanceof List) {
                ArrayList<String> mergedImages = new ArrayList<>();
                Object targetImages = target.get("images");
                if (targetImages instanceof List) {
                    List targetList = (List) targetImages;
                    for (int i = 0; i < targetList.size(); i++) {
                        addImage(mergedImages, toTrimmedString(targetList.get(i)));
                    }
                }
                List sourceList = (List) sourceImages;
                for (int i = 0; i < sourceList.size(); i++) {
                    addImage(mergedImages, toTrimmedString(sourceList.get(i)));
                }
                if (!mergedImages.isEmpty()) {
                    target.put("images", mergedImages);
                }
            }
        }
    }

    /**
     * Non-strings are converted with String.valueOf; for example, Integer 5 becomes "5". A blank
     * result becomes null.
     */
    public static String toTrimmedString(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return trimToNull((String) value);
        }
        return trimToNull(String.valueOf(value));
    }

    /**
     * Returns null for null or whitespace-only input, so callers can test emptiness with
     * TextUtils.isEmpty alone.
     */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() == 0 ? null : trimmed;
    }

    /**
     * Holds one ad model and the sub-objects read from it by reflection, all of which may be null
     * except ad. The ad model itself is held in template. type is either the SDK ad's class name
     * or native_like.
     */
    public static final class MaterialSource {
        public final String type;
        public final Object ad;
        public final Object template;
        public final Object baseInfo;
        public final Object conversionInfo;
        public final Object materialInfo;
        public final Object materialFeatures;
        public final Object downloadSafeInfo;
        public final Object advertiserInfo;
        public final Object fullScreenVideoInfo;

        public MaterialSource(String type,
                              Object ad,
                              Object template,
                              Object baseInfo,
                              Object conversionInfo,
                              Object materialInfo,
                              Object materialFeatures,
                              Object downloadSafeInfo,
                              Object advertiserInfo,
                              Object fullScreenVideoInfo) {
            this.type = type;
            this.ad = ad;
            this.template = template;
            this.baseInfo = baseInfo;
            this.conversionInfo = conversionInfo;
            this.materialInfo = materialInfo;
            this.materialFeatures = materialFeatures;
            this.downloadSafeInfo = downloadSafeInfo;
            this.advertiserInfo = advertiserInfo;
            this.fullScreenVideoInfo = fullScreenVideoInfo;
        }
    }
}

/*
 * Builds a flat map of ad material (title, describe, landingPageUrl, deeplink, video, images,
 * promotedApp, promotedDeveloperInfo, bidPrice) from ad SDK objects. The native path uses the
 * public getters of NativeUnifiedADData and falls back to reflected fields and to regex lookups in
 * a raw material JSON string. The other five entry points go through parseSceneMaterial, which
 * builds per-scene SceneCandidate lists from fixed field paths and merges them, with earlier
 * candidates winning for each key. Reflection helpers return null instead of throwing, so a broken
 * path only empties a candidate, and an empty result is returned as null.
 */
package cn.zalretro.adsuyi.adapter.gdt.material;

import android.text.TextUtils;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts ad material fields (title, description, images, video, landing page, app info)
 * from GDT ad objects, mostly by reflection on their internal fields.
 */
public class MaterialParser {

    /**
     * Captures the bracketed body of a screenshot_url_list array made only of quoted strings.
     * Group 1 is the raw list content, which QUOTED_VALUE_PATTERN later splits into items; for
     * example, a list of two quoted URLs gives group 1 as both quoted URLs with the comma between
     * them.
     */
    public static final Pattern SCREENSHOT_URL_PATTERN = Pattern.compile("\\\"screenshot_url_list\\\"\\s*:\\s*\\[((?:\\s*\\\"[^\\\"]*\\\"\\s*,?)*)\\]", Pattern.CASE_INSENSITIVE);

    /**
     * The + means empty quoted strings are never matched, so they produce no image entries.
     */
    public static final Pattern QUOTED_VALUE_PATTERN = Pattern.compile("\\\"([^\\\"]+)\\\"");

    /**
     * Holds one set of objects from which a single material attempt is read; any member may be
     * null. mergeSceneMaterials uses rootObj for getters and fields, adObj for title, desc and
     * deeplink getters, dataObj for the material JSON and landing page, wrapperObj for the video
     * field and appInfoObj for app name and developer.
     */
    public static final class SceneCandidate {

        public final Object rootObj;

        public final Object adObj;

        public final Object extraObj;

        public final Object wrapperObj;

        public final Object dataObj;

        public final Object appInfoObj;

        public SceneCandidate(Object rootObj, Object adObj, Object extraObj, Object wrapperObj, Object dataObj, Object appInfoObj) {
            this.rootObj = rootObj;
            this.adObj = adObj;
            this.extraObj = extraObj;
            this.wrapperObj = wrapperObj;
            this.dataObj = dataObj;
            this.appInfoObj = appInfoObj;
        }
    }

    /**
     * Returns null for null input, for a map with no fields, or on any Throwable. bidPrice is
     * added only after the emptiness check, so an ECPM by itself never produces a map.
     */
    public static Map<String, Object> parseNativeMaterial(NativeUnifiedADData nativeData) {
        if (nativeData == null) {
            return null;
        }
        try {
            HashMap<String, Object> material = new HashMap<>();
            Map<String, Object> extraInfo = nativeData.getExtraInfo();
            // The extra info map's string form is later searched with regex lookups as if it were
            // JSON text, after escaped slashes are restored.
            String extraInfoStr = extraInfo == null ? null : unescapeSlashes(extraInfo.toString());
            Object dataObj = readFieldPath(nativeData, "a", "d", "J");
            String materialJson = findMaterialJson(dataObj);
            putIfNotEmpty("title", unescapeSlashes(nativeData.getTitle()), material);
            putIfNotEmpty("describe", unescapeSlashes(nativeData.getDesc()), material);
            // Landing page order is: the reflected field on dataObj, then rl, landing_page_url and
            // app_info_url in the material JSON, then the same three keys in the extra info
            // string. The second argument is null because there is no separate scene object here.
            String landingPageUrl = pickLandingPageUrl(toStringOrNull(readField(dataObj, "R0")), null, materialJson, extractJsonString(extraInfoStr, "rl"), extractJsonString(extraInfoStr, "landing_page_url"), extractJsonString(extraInfoStr, "app_info_url"));
            putIfNotEmpty("landingPageUrl", landingPageUrl, material);
            String deeplink = toStringOrNull(readField(dataObj, "g0"));
            putIfNotEmpty("deeplink", deeplink, material);
            ArrayList<String> images = collectImageUrls(nativeData.getImgList());
            // The single image URL is tried only when the image list yields nothing; routing it
            // through addImageUrl applies the same scheme and extension filter.
            if (images.isEmpty()) {
                String imgUrl = unescapeSlashes(nativeData.getImgUrl());
                LinkedHashSet<String> imageSet = new LinkedHashSet<>(images);
                addImageUrl(imageSet, imgUrl);
                images.clear();
                images.addAll(imageSet);
            }
            // Appends img, img2 and screenshot URLs from the material JSON after the existing
            // entries, with duplicates removed and the total capped at 8.
            mergeImageLists(images, materialJson);
            if (!images.isEmpty()) {
                material.put("images", images);
            }
            if (!material.containsKey("landingPageUrl")) {
                landingPageUrl = pickLandingPageUrl(toStringOrNull(readField(dataObj, "R0")), null, materialJson, extractJsonString(extraInfoStr, "rl"), extractJsonString(extraInfoStr, "landing_page_url"), extractJsonString(extraInfoStr, "app_info_url"));
                putIfNotEmpty("landingPageUrl", landingPageUrl, material);
            }
            // firstNonEmpty picks a value before isVideoUrl checks it. A first value that fails
            // the check, such as a URL without .mp4, .m3u8 or /ads_svp_video, drops the video
            // entirely instead of falling through to later sources.
            String video = firstNonEmpty(extractJsonString(materialJson, "video"), extractJsonString(extraInfoStr, "video"), getExtraString(extraInfo, "video"));
            if (isVideoUrl(video)) {
                material.put("video", unescapeSlashes(video));
            }
            // Reached only when every earlier source gave no image, so the extra info string is
            // the new source here. Merging materialJson again cannot add anything it did not
            // already add above.
            if (!material.containsKey("images")) {
                ArrayList<String> fallbackImages = new ArrayList<>();
                mergeImageLists(fallbackImages, materialJson);
                mergeImageLists(fallbackImages, extraInfoStr);
                if (!fallbackImages.isEmpty()) {
                    material.put("images", fallbackImages);
                }
            }
            NativeUnifiedADAppMiitInfo appInfo = nativeData.getAppMiitInfo();
            putIfNotEmpty("promotedApp", appInfo == null ? null : unescapeSlashes(appInfo.getAppName()), material);
            putIfNotEmpty("promotedDeveloperInfo", appInfo == null ? null : unescapeSlashes(appInfo.getAuthorName()), material);
            // App name and author fall back through the extra info map, the material JSON and the
            // extra info string when the app info object is null or its value is empty.
            if (!material.containsKey("promotedApp")) {
                putIfNotEmpty("promotedApp", firstNonEmpty(getExtraString(extraInfo, "app_name"), extractJsonString(materialJson, "app_name"), extractJsonString(extraInfoStr, "app_name")), material);
            }
            if (!material.containsKey("promotedDeveloperInfo")) {
                putIfNotEmpty("promotedDeveloperInfo", firstNonEmpty(getExtraString(extraInfo, "author_name"), extractJsonString(materialJson, "author_name"), extractJsonString(extraInfoStr, "author_name")), material);
            }
            if (material.isEmpty()) {
                ADSuyiLogUtil.d("gdt rm empty material, scene=native");
                return null;
            }
            int ecpm = nativeData.getECPM();
            if (ecpm > 0) {
                material.put("bidPrice", ecpm);
            }
            ADSuyiLogUtil.d("gdt rm material parsed, scene=native, material=" + material);
            return material;
        } catch (Throwable throwable) {
            ADSuyiLogUtil.e("gdt rm parse native material failed: " + throwable.getMessage());
            return null;
        }
    }

    /**
     * Each scene entry point returns null for null input or when no material is found; otherwise
     * it returns the merged map, with bidPrice added when ECPM is positive.
     */
    public static Map<String, Object> parseBannerMaterial(UnifiedBannerView bannerView) {
        HashMap<String, Object> material = parseSceneMaterial(bannerView, "banner");
        return withBidPrice(material, bannerView == null ? 0 : bannerView.getECPM());
    }

    public static Map<String, Object> parseNativeExpressMaterial(NativeExpressADView expressView) {
        HashMap<String, Object> material = parseSceneMaterial(expressView, "native_express");
        return withBidPrice(material, expressView == null ? 0 : expressView.getECPM());
    }

    public static Map<String, Object> parseSplashMaterial(SplashAD splashAD) {
        HashMap<String, Object> material = parseSceneMaterial(splashAD, "splash");
        return withBidPrice(material, splashAD == null ? 0 : splashAD.getECPM());
    }

    public static Map<String, Object> parseInterstitialMaterial(UnifiedInterstitialAD interstitialAD) {
        HashMap<String, Object> material = parseSceneMaterial(interstitialAD, "interstitial");
        return withBidPrice(material, interstitialAD == null ? 0 : interstitialAD.getECPM());
    }

    public static Map<String, Object> parseRewardMaterial(RewardVideoAD rewardVideoAD) {
        HashMap<String, Object> material = parseSceneMaterial(rewardVideoAD, "reward");
        return withBidPrice(material, rewardVideoAD == null ? 0 : rewardVideoAD.getECPM());
    }

    /**
     * Callers only ever see a populated map or null: a null root, an empty merge result and any
     * Throwable all return null.
     */
    public static HashMap<String, Object> parseSceneMaterial(Object rootObj, String scene) {
        if (rootObj == null) {
            return null;
        }
        try {
            HashMap<String, Object> material = new HashMap<>();
            ArrayList<SceneCandidate> candidates = buildSceneCandidates(rootObj, scene);
            mergeSceneMaterials(material, candidates);
            if (!material.isEmpty()) {
                ADSuyiLogUtil.d("gdt rm material parsed, scene=" + scene + ", material=" + material);
                return material;
            }
            ADSuyiLogUtil.d("gdt rm empty material, scene=" + scene);
            return null;
        } catch (Throwable throwable) {
            ADSuyiLogUtil.e("gdt rm parse " + scene + " material failed: " + throwable.getMessage());
            return null;
        }
    }

    // Field paths into the SDK's internal objects, per ad scene.
    public static ArrayList<SceneCandidate> buildSceneCandidates(Object rootObj, String scene) {
        // Candidate order sets priority, because mergeSceneMaterials keeps the first value it
        // finds for each key. A broken field path leaves null members instead of throwing, and an
        // unrecognised scene string returns an empty list.
        ArrayList<SceneCandidate> candidates = new ArrayList<>();
        if ("banner".equals(scene)) {
            Object bannerData = readFieldPath(rootObj, "a", "a", "a", "a", "A", "f", "b");
            candidates.add(new SceneCandidate(bannerData, null, null, readField(bannerData, "E0"), readFieldPath(bannerData, "J"), readField(bannerData, "y")));
            Object banner = readFieldPath(rootObj, "a", "a", "a", "a");
            Object banner2Proxy = readField(banner, "C");
            Object ex = readField(banner2Proxy, "d");
            Object adData = readField(banner2Proxy, "f");
            Object adDataB = readField(adData, "F");
            Object adDataC = readField(adData, "b");
            Object adDataMiit = readField(adDataC, "A");
            candidates.add(new SceneCandidate(banner2Proxy, ex, banner, adDataB, adDataC, adDataMiit));
            return candidates;
        }
        if ("native_express".equals(scene)) {
            Object binderData = invokeNoArgMethod(rootObj, "getBoundData");
            // The bound data object fills every slot except app info, so all getter and field
            // lookups for this candidate target that one object.
            candidates.add(new SceneCandidate(binderData, binderData, binderData, binderData, binderData, invokeNoArgMethod(binderData, "getAppMiitInfo")));
            Object adData = readField(rootObj, "f");
            Object ex = readField(rootObj, "d");
            Object adDataG = readField(adData, "G");
            Object adDataF = readField(adData, "F");
            Object adDataB = readField(adData, "b");
            Object adDataC = readField(adDataB, "A");
            candidates.add(new SceneCandidate(adData, ex, adDataG, adDataF, adDataB, adDataC));
            // This last candidate supplies only a data object for JSON lookups, reusing adData as
            // root for getters and fields.
            candidates.add(new SceneCandidate(adData, null, null, null, readFieldPath(rootObj, "f", "b", "J"), null));
            return candidates;
        }
        if ("reward".equals(scene)) {
            Object videoData = readFieldPath(rootObj, "a", "a", "m");
            Object adData = readField(videoData, "A");
            Object adDataE0 = readField(videoData, "E0");
            Object proxy = readField(videoData, "K");
            candidates.add(new SceneCandidate(videoData, adData, proxy, adDataE0, videoData, null));
            candidates.add(new SceneCandidate(readFieldPath(rootObj, "a", "a", "t"), null, null, null, readFieldPath(videoData, "J"), null));
            return candidates;
        }
        if ("interstitial".equals(scene)) {
            Object rewardVideo = readFieldPath(rootObj, "a", "a", "b", "v");
            candidates.add(new SceneCandidate(readFieldPath(rootObj, "a", "a", "a", "t"), null, null, null, readFieldPath(rewardVideo, "J"), null));
            return candidates;
        }
        if ("splash".equals(scene)) {
            Object splashLoader = readFieldPath(rootObj, "a", "a", "a");
            Object splashData = readField(splashLoader, "r");
            Object ex = readField(splashLoader, "i");
            Object splashWrapper = readField(splashData, "E0");
            candidates.add(new SceneCandidate(splashData, ex, readField(splashLoader, "e"), splashWrapper, splashData, readField(splashData, "A")));
            // Repeats the first candidate's layout, rooted at another field of the loader; that
            // field is read three times rather than once.
            candidates.add(new SceneCandidate(readField(splashLoader, "t"), ex, readField(splashLoader, "e"), readField(readField(splashLoader, "t"), "E0"), readField(splashLoader, "t"), readField(readField(splashLoader, "t"), "A")));
            candidates.add(new SceneCandidate(readFieldPath(rootObj, "a", "a", "a", "u"), null, null, null, readFieldPath(rootObj, "a", "a", "a", "u"), null));
            candidates.add(new SceneCandidate(readFieldPath(rootObj, "a", "a", "a", "t"), null, null, null, readFieldPath(rootObj, "a", "a", "a", "t", "J"), null));
        }
        return candidates;
    }

    /**
     * For each candidate, builds a current map from getters, reflected fields and the material
     * JSON. Scalar keys are then copied into material only if absent, so earlier candidates take
     * precedence. Images instead accumulate across candidates, deduplicated and capped at 8. A
     * null candidate contributes nothing.
     */
    public static void mergeSceneMaterials(HashMap<String, Object> material, ArrayList<SceneCandidate> candidates) {
        for (SceneCandidate candidate : candidates) {
            HashMap<String, Object> current = new HashMap<>();
            if (candidate != null) {
                Object adOwner = candidate.adObj;
                Object dataOwner = candidate.dataObj;
                Object appInfo = candidate.appInfoObj;
                Object scene = candidate.rootObj;
                String materialJson = findMaterialJson(dataOwner);
                // Title order is: ad getter, root getter, data getter, the txt key in the material
                // JSON, then a reflected root field; the first non-empty value wins.
                String title = firstNonEmpty(toStringOrNull(invokeNoArgMethod(adOwner, "getTitle")), toStringOrNull(invokeNoArgMethod(scene, "getTitle")), toStringOrNull(invokeNoArgMethod(dataOwner, "getTitle")), extractJsonString(materialJson, "txt"), toStringOrNull(readField(scene, "X")));
                putIfNotEmpty("title", title, current);
                // Unlike title and describe, deeplink prefers the material JSON key over the
                // getters.
                String deeplink = firstNonEmpty(extractJsonString(materialJson, "customized_invoke_url"), toStringOrNull(invokeNoArgMethod(adOwner, "getDeepLink")), toStringOrNull(readField(scene, "M0")));
                putIfNotEmpty("deeplink", deeplink, current);
                String describe = firstNonEmpty(toStringOrNull(invokeNoArgMethod(adOwner, "getDesc")), toStringOrNull(invokeNoArgMethod(scene, "getDesc")), toStringOrNull(invokeNoArgMethod(dataOwner, "getDesc")), extractJsonString(materialJson, "desc"), toStringOrNull(readField(scene, "Z")));
                putIfNotEmpty("describe", describe, current);
                String landingPageUrl = pickLandingPageUrl(toStringOrNull(readField(dataOwner, "R0")), toStringOrNull(readField(scene, "R0")), materialJson);
                putIfNotEmpty("landingPageUrl", landingPageUrl, current);
                // As in the native path, the first non-empty value is chosen before the video
                // check, so a non-video first value hides later valid ones.
                String video = firstNonEmpty(toStringOrNull(readField(candidate.wrapperObj, "b")), toStringOrNull(invokeNoArgMethod(scene, "getVideoUrl")), extractJsonString(materialJson, "video"), toStringOrNull(readField(scene, "M")));
                if (isVideoUrl(video)) {
                    current.put("video", unescapeSlashes(video));
                }
                // Sources are tried in turn until one yields a valid URL: the reflected list
                // field, getImgList, then getImgUrl. JSON images are appended afterwards whichever
                // source succeeded.
                ArrayList<String> images = collectImageUrls(readField(scene, "h0"));
                if (images.isEmpty()) {
                    images = collectImageUrls(invokeNoArgMethod(scene, "getImgList"));
                }
                if (images.isEmpty()) {
                    String imgUrl = toStringOrNull(invokeNoArgMethod(scene, "getImgUrl"));
                    LinkedHashSet<String> imageSet = new LinkedHashSet<>(images);
                    addImageUrl(imageSet, imgUrl);
                    images.clear();
                    images.addAll(imageSet);
                }
                mergeImageLists(images, materialJson);
                if (!images.isEmpty()) {
                    current.put("images", images);
                }
                // App name is taken from appInfo getters, then a reflected field, then the
                // app_name key in the material JSON; the developer follows the same pattern with
                // author_name.
                String promotedApp = firstNonEmpty(toStringOrNull(invokeNoArgMethod(appInfo, "getAppName")), toStringOrNull(invokeNoArgMethod(appInfo, "getName")), toStringOrNull(readField(appInfo, "h")), extractJsonString(materialJson, "app_name"));
                putIfNotEmpty("promotedApp", promotedApp, current);
                String developer = firstNonEmpty(toStringOrNull(invokeNoArgMethod(appInfo, "getAuthorName")), toStringOrNull(invokeNoArgMethod(appInfo, "getDeveloper")), toStringOrNull(readField(readField(appInfo, "j"), "b")), extractJsonString(materialJson, "author_name"));
                putIfNotEmpty("promotedDeveloperInfo", developer, current);
            }
            if (!current.isEmpty()) {
                copyIfAbsent(material, current, "title");
                copyIfAbsent(material, current, "describe");
                copyIfAbsent(material, current, "landingPageUrl");
                copyIfAbsent(material, current, "video");
                copyIfAbsent(material, current, "promotedApp");
                copyIfAbsent(material, current, "promotedDeveloperInfo");
                copyIfAbsent(material, current, "deeplink");
                ArrayList<String> mergedImages = new ArrayList<>();
                // Existing images go first, so the cap keeps earlier candidates' images. For
                // example, 6 existing images plus 4 new distinct ones keep the 6 and the first 2
                // new ones.
                if (material.get("images") instanceof List) {
                    mergedImages.addAll((List<String>) material.get("images"));
                }
                if (current.get("images") instanceof List) {
                    mergedImages.addAll((List<String>) current.get("images"));
                }
                if (!mergedImages.isEmpty()) {
                    LinkedHashSet<String> imageSet = new LinkedHashSet<>(mergedImages);
                    limitImageSet(imageSet);
                    material.put("images", new ArrayList<>(imageSet));
                }
            }
        }
    }

    /**
     * An ECPM of zero or below counts as no price, and a null map is returned unchanged.
     */
    public static Map<String, Object> withBidPrice(HashMap<String, Object> material, int ecpm) {
        if (material != null && ecpm > 0) {
            material.put("bidPrice", ecpm);
        }
        return material;
    }

    /**
     * Never overwrites an existing target key, and never copies a null value.
     */
    public static void copyIfAbsent(HashMap<String, Object> target, HashMap<String, Object> source, String key) {
        if (!target.containsKey(key) && source.get(key) != null) {
            target.put(key, source.get(key));
        }
    }

    /**
     * Empty strings are dropped, so any key present in the map has non-empty text; the containsKey
     * fallbacks rely on this.
     */
    public static void putIfNotEmpty(String key, String value, HashMap<String, Object> material) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            material.put(key, value);
        }
    }

    /**
     * Existing order is kept first, JSON-derived URLs are appended after it, and duplicates are
     * dropped.
     */
    public static void mergeImageLists(ArrayList<String> images, String materialJson) {
        LinkedHashSet<String> mergedImages = new LinkedHashSet<>(images);
        collectScreenshotImages(mergedImages, materialJson);
        images.clear();
        images.addAll(mergedImages);
    }

    // Keeps at most the first 8 images.
    public static void limitImageSet(LinkedHashSet<String> imageSet) {
        // Insertion order decides which images survive; for example, 10 entries keep the first 8.
        if (imageSet.size() <= 8) {
            return;
        }
        LinkedHashSet<String> limitedSet = new LinkedHashSet<>();
        int count = 0;
        for (String image : imageSet) {
            limitedSet.add(image);
            count++;
            if (count >= 8) {
                break;
            }
        }
        imageSet.clear();
        imageSet.addAll(limitedSet);
    }

    /**
     * Accepts only http or https URLs whose lowercased text contains a common image extension or
     * one of three image hosts, matched as substrings anywhere. The original casing is what gets
     * stored.
     */
    public static void addImageUrl(LinkedHashSet<String> imageSet, String value) {
        String url = unescapeSlashes(value);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String lowerCase = url.toLowerCase();
        if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://")) {
            return;
        }
        if (lowerCase.contains(".jpg") || lowerCase.contains(".jpeg") || lowerCase.contains(".png") || lowerCase.contains(".webp") || lowerCase.contains(".gif") || lowerCase.contains("adsmind.ugdtimg.com") || lowerCase.contains("pgdt.ugdtimg.com") || lowerCase.contains("pp.myapp.com")) {
            imageSet.add(url);
            // Capping after each add means that once the set holds 8, a new URL is added and then
            // cut off again, so later URLs never replace earlier ones.
            limitImageSet(imageSet);
        }
    }

    /**
     * Reads img and img2 first, then the items of the first screenshot_url_list array, stopping
     * once the set reaches 8.
     */
    public static void collectScreenshotImages(LinkedHashSet<String> imageSet, String materialJson) {
        if (TextUtils.isEmpty(materialJson)) {
            return;
        }
        addImageUrl(imageSet, extractJsonString(materialJson, "img"));
        addImageUrl(imageSet, extractJsonString(materialJson, "img2"));
        Matcher matcher = SCREENSHOT_URL_PATTERN.matcher(materialJson);
        if (!matcher.find()) {
            limitImageSet(imageSet);
            return;
        }
        // Slashes are restored before splitting, so screenshot items compare equal to URLs already
        // collected in unescaped form.
        String arrayContent = unescapeSlashes(matcher.group(1));
        Matcher itemMatcher = QUOTED_VALUE_PATTERN.matcher(arrayContent);
        while (itemMatcher.find()) {
            addImageUrl(imageSet, unescapeSlashes(itemMatcher.group(1)));
            if (imageSet.size() >= 8) {
                break;
            }
        }
        limitImageSet(imageSet);
    }

    /**
     * Accepts http or https URLs containing .mp4, .m3u8 or /ads_svp_video anywhere, ignoring case;
     * text with no scheme is rejected even if it has a video extension.
     */
    public static boolean isVideoUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String url = value.toLowerCase();
        return (url.startsWith("http://") || url.startsWith("https://")) && (url.contains(".mp4") || url.contains(".m3u8") || url.contains("/ads_svp_video"));
    }

    /**
     * Non-string values go through String.valueOf, so numbers come back as their text form.
     */
    public static String getExtraString(Map<?, ?> extraInfo, String key) {
        if (extraInfo == null || TextUtils.isEmpty(key)) {
            return null;
        }
        Object value = extraInfo.get(key);
        return value == null ? null : unescapeSlashes(String.valueOf(value));
    }

    /**
     * Candidate order is: dataOwnerValue, scene, then rl, landing_page_url and app_info_url from
     * the material JSON, then extraValues in order. Null entries are skipped by firstNonEmpty, and
     * no URL scheme check is applied, unlike images and video.
     */
    public static String pickLandingPageUrl(String dataOwnerValue, String scene, String materialJson, String... extraValues) {
        ArrayList<String> candidates = new ArrayList<>();
        candidates.add(unescapeSlashes(dataOwnerValue));
        candidates.add(unescapeSlashes(scene));
        candidates.add(extractJsonString(materialJson, "rl"));
        candidates.add(extractJsonString(materialJson, "landing_page_url"));
        candidates.add(extractJsonString(materialJson, "app_info_url"));
        for (String extra : extraValues) {
            candidates.add(unescapeSlashes(extra));
        }
        return firstNonEmpty(candidates.toArray(new String[0]));
    }

    /**
     * Returns the first non-null, non-empty value with escaped slashes restored, or null if there
     * is none; a null varargs array also gives null.
     */
    public static String firstNonEmpty(String... values) {
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return unescapeSlashes(value);
            }
        }
        return null;
    }

    /**
     * Each name is read on the previous result; any null step returns null, and an empty name list
     * returns target itself.
     */
    public static Object readFieldPath(Object target, String... names) {
        Object current = target;
        for (String name : names) {
            current = readField(current, name);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    /**
     * Accepts an Iterable or any single object. Each item's string form is both tested as an image
     * URL and scanned as material JSON, so an item holding a JSON blob can still yield img and
     * screenshot URLs.
     */
    public static ArrayList<String> collectImageUrls(Object value) {
        LinkedHashSet<String> imageSet = new LinkedHashSet<>();
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item == null) {
                    continue;
                }
                String url = unescapeSlashes(String.valueOf(item));
                addImageUrl(imageSet, url);
                collectScreenshotImages(imageSet, url);
            }
        } else if (value != null) {
            String url = unescapeSlashes(String.valueOf(value));
            addImageUrl(imageSet, url);
            collectScreenshotImages(imageSet, url);
        }
        limitImageSet(imageSet);
        return new ArrayList<>(imageSet);
    }

    /**
     * An empty string form becomes null, so firstNonEmpty and the emptiness checks treat it as
     * missing.
     */
    public static String toStringOrNull(Object value) {
        if (value == null) {
            return null;
        }
        String content = String.valueOf(value);
        return TextUtils.isEmpty(content) ? null : unescapeSlashes(content);
    }

    /**
     * Finds the first quoted key followed by a quoted string value anywhere in the text, without
     * parsing it as JSON. Number and object values are not matched, and a value stops at its first
     * quote character. Pattern.quote makes regex characters in the key literal, and the pattern is
     * compiled on every call.
     */
    public static String extractJsonString(String json, String key) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\"" + Pattern.quote(key) + "\\\"\\s*:\\s*\\\"([^\\\"]+)\\\"").matcher(json);
        return matcher.find() ? unescapeSlashes(matcher.group(1)) : null;
    }

    /**
     * Turns each backslash-slash pair into a plain slash; null and empty values are returned as
     * given.
     */
    public static String unescapeSlashes(String value) {
        return TextUtils.isEmpty(value) ? value : value.replace("\\/", "/");
    }

    // Looks for a raw material JSON string in known fields, then in the object's own string form.
    public static String findMaterialJson(Object root) {
        // The first field, in array order, whose text passes looksLikeMaterialJson wins; a null
        // root returns null.
        if (root == null) {
            return null;
        }
        String[] fields = new String[]{"M", "N", "G0", "F0", "H0", "I0", "J0", "K0", "h", "g", "a", "t"};
        for (String field : fields) {
            String value = toStringOrNull(readField(root, field));
            if (looksLikeMaterialJson(value)) {
                return value;
            }
        }
        String rootString = unescapeSlashes(String.valueOf(root));
        return looksLikeMaterialJson(rootString) ? rootString : null;
    }

    /**
     * A heuristic only: the presence of any one of four quoted key names counts as material JSON,
     * and the text is never validated as JSON.
     */
    public static boolean looksLikeMaterialJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.contains("\"sdk_proto_type\"") || value.contains("\"landing_page_url\"") || value.contains("\"img\"") || value.contains("\"video\"");
    }

    /**
     * Searches the runtime class and up to five superclasses (six classes in all), stopping before
     * Object. Any failure, whether a missing field or an access error, moves on to the superclass,
     * so the result is null rather than an exception. If a subclass declares a field with the same
     * name, the subclass value is returned.
     */
    public static Object readField(Object target, String name) {
        if (target == null || TextUtils.isEmpty(name)) {
            return null;
        }
        Class<?> clazz = target.getClass();
        int climbCount = 0;
        while (clazz != null && clazz != Object.class && climbCount < 6) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable ignored) {
                clazz = clazz.getSuperclass();
                climbCount++;
            }
        }
        return null;
    }

    /**
     * Uses the same six-class climb as readField, for a declared method with no parameters.
     * Exceptions thrown by the invoked method itself fall into the same catch, so they are
     * swallowed too.
     */
    public static Object invokeNoArgMethod(Object target, String name) {
        if (target == null || TextUtils.isEmpty(name)) {
            return null;
        }
        Class<?> clazz = target.getClass();
        int climbCount = 0;
        while (clazz != null && clazz != Object.class && climbCount < 6) {
            try {
                Method method = clazz.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (Throwable ignored) {
                clazz = clazz.getSuperclass();
                climbCount++;
            }
        }
        return null;
    }
}

/*
 * Turns the init reply's data object into an InitData. parseInitData reads the platform list, the
 * deep-close flag and the host config itself, and hands each position object to parsePosition and
 * each string array to strings. Every read uses org.json's opt methods, so an absent or wrongly
 * typed key gives 0, false or an empty string instead of throwing. An array element that is not an
 * object is skipped, so lists can be shorter than the arrays they come from. decrypt never yields
 * text.
 */
package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.internal.model.AdPosition;
import cn.zalretro.adsuyi.internal.model.HostGroup;
import cn.zalretro.adsuyi.internal.model.HostServer;
import cn.zalretro.adsuyi.internal.model.InitData;
import cn.zalretro.adsuyi.internal.model.RankedPlatform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the init reply's data object:
 * {"updateTime": ms, "platforms": [{"platform", "platformId", "appId", "appKey", "rank"}],
 *  "deepCloseEnable", "positions": [{"posId", "type", "requestLimit", "compelRefresh",
 *  "compelRefreshTime" (s), "biddingTimeout", "singleSourceTimeout", "totalTimeout",
 *  "parallelTimeout", "delayTime" (ms), "hbFallbackCtl", "platformPosIds": [{"id", "platform",
 *  "platformPosId", "adType", "renderType", "width", "height", "screenOrientation", "contentSize",
 *  "bidType", "parallel", "request", "frequencyFinished", "displayFrequencyLimited", "ecpm",
 *  "bidDeductionRate", "deepCloseDuration" (ms), "traceId"}]}],
 *  "hostConfig": {"enable", "updateTime", "groups": [{"name", "aliases": [..],
 *  "servers": [{"host", "schemes": [..], "status", "priority", "weight"}]}]}}.
 * Missing parts read as empty.
 */
public class ResponseDecoder {

    /**
     * The key of an encrypted reply comes in a response header whose name is blank in this
     * source, so no real reply reaches here; the cipher is not known either, so nothing is
     * decoded and the caller reports the reply as undecodable (-10008).
     */
    public static String decrypt(String key, String body) {
        return null;
    }

    /**
     * appId is the app the data was asked for and fromCache tells a stored copy from a fresh
     * reply; neither changes how the fields read.
     */
    public static InitData parseInitData(String appId, JSONObject data, boolean fromCache) {
        InitData initData = new InitData();
        // Read with optLong, so a missing value gives 0.
        initData.configTime = data.optLong("updateTime");
        initData.platforms = new ArrayList<>();
        JSONArray platforms = data.optJSONArray("platforms");
        // The null check sits in the loop condition, so a missing "platforms" array leaves an
        // empty list and not null.
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject item = platforms.optJSONObject(i);
            // optJSONObject gives null for a null or non-object element, which is dropped here and
            // not added as an empty platform.
            if (item == null) {
                continue;
            }
            RankedPlatform platform = new RankedPlatform();
            // optString gives "" for a missing key, so these names are never null.
            platform.platform = item.optString("platform");
            platform.platformId = item.optInt("platformId");
            platform.appId = item.optString("appId");
            platform.appKey = item.optString("appKey");
            platform.rank = item.optInt("rank");
            initData.platforms.add(platform);
        }
        initData.deepCloseEnabled = data.optBoolean("deepCloseEnable");
        initData.positions = new ArrayList<>();
        JSONArray positions = data.optJSONArray("positions");
        for (int i = 0; positions != null && i < positions.length(); i++) {
            JSONObject item = positions.optJSONObject(i);
            if (item != null) {
                initData.positions.add(parsePosition(item));
            }
        }
        // Without a hostConfig object, hostEnabled stays false, hostConfigTime stays 0 and
        // hostGroups is never assigned, unlike platforms and positions, which are always at least
        // empty lists.
        JSONObject hostConfig = data.optJSONObject("hostConfig");
        if (hostConfig != null) {
            initData.hostEnabled = hostConfig.optBoolean("enable");
            initData.hostConfigTime = hostConfig.optLong("updateTime");
            initData.hostGroups = new ArrayList<>();
            JSONArray groups = hostConfig.optJSONArray("groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject item = groups.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                HostGroup group = new HostGroup();
                group.name = item.optString("name");
                // strings accepts a null array and returns an empty list, so aliases and, below,
                // schemes are never null.
                group.aliases = strings(item.optJSONArray("aliases"));
                group.servers = new ArrayList<>();
                JSONArray servers = item.optJSONArray("servers");
                for (int j = 0; servers != null && j < servers.length(); j++) {
                    JSONObject serverItem = servers.optJSONObject(j);
                    if (serverItem == null) {
                        continue;
                    }
                    HostServer server = new HostServer();
                    server.host = serverItem.optString("host");
                    server.schemes = strings(serverItem.optJSONArray("schemes"));
                    server.status = serverItem.optString("status");
                    server.priority = serverItem.optInt("priority");
                    server.weight = serverItem.optInt("weight");
                    group.servers.add(server);
                }
                initData.hostGroups.add(group);
            }
        }
        return initData;
    }

    /**
     * Builds one position and its platform positions in reply order. Numeric fields left out of
     * the reply read as 0, and the timeouts are copied as given, with no unit change.
     */
    public static AdPosition parsePosition(JSONObject item) {
        AdPosition position = new AdPosition();
        position.posId = item.optString("posId");
        position.type = item.optInt("type");
        position.requestLimit = item.optInt("requestLimit");
        position.compelRefresh = item.optInt("compelRefresh");
        position.compelRefreshTime = item.optInt("compelRefreshTime");
        position.biddingTimeout = item.optInt("biddingTimeout");
        position.singleSourceTimeout = item.optInt("singleSourceTimeout");
        position.totalTimeout = item.optInt("totalTimeout");
        position.parallelTimeout = item.optInt("parallelTimeout");
        position.delayTime = item.optLong("delayTime");
        // The 0 default keeps a missing value at 0 rather than NaN, which optDouble would
        // otherwise return; the double is then narrowed to float.
        position.hbFallbackCtl = (float) item.optDouble("hbFallbackCtl", 0);
        position.platformPosIds = new ArrayList<>();
        JSONArray platformPosIds = item.optJSONArray("platformPosIds");
        for (int i = 0; platformPosIds != null && i < platformPosIds.length(); i++) {
            JSONObject posItem = platformPosIds.optJSONObject(i);
            if (posItem == null) {
                continue;
            }
            ADSuyiPlatformPosId posId = new ADSuyiPlatformPosId();
            posId.id = posItem.optLong("id");
            posId.platform = posItem.optString("platform");
            posId.platformPosId = posItem.optString("platformPosId");
            posId.adType = posItem.optString("adType");
            posId.renderType = posItem.optInt("renderType");
            // adSize is set only when both sides are positive. For width 640 and height 0 it stays
            // unset.
            if (posItem.optInt("width") > 0 && posItem.optInt("height") > 0) {
                posId.adSize = new ADSuyiAdSize(posItem.optInt("width"), posItem.optInt("height"));
            }
            posId.screenOrientation = posItem.optInt("screenOrientation");
            posId.contentSize = posItem.optInt("contentSize");
            posId.bidType = posItem.optInt("bidType");
            // Only 1 means parallel. 0, 2 or a missing key all give false.
            posId.parallel = posItem.optInt("parallel") == 1;
            // Defaults to true, so a platform position is requested unless the reply says false.
            posId.request = posItem.optBoolean("request", true);
            posId.frequencyFinished = posItem.optBoolean("frequencyFinished");
            posId.displayFrequencyLimited = posItem.optBoolean("displayFrequencyLimited");
            // A missing price reads as 0, not NaN.
            posId.ecpm = posItem.optDouble("ecpm", 0);
            posId.bidDeductionRate = posItem.optDouble("bidDeductionRate", 0);
            // Read as an int of milliseconds.
            posId.deepCloseDuration = posItem.optInt("deepCloseDuration");
            posId.traceId = posItem.optString("traceId");
            position.platformPosIds.add(posId);
        }
        return position;
    }

    /**
     * Converts each element with optString, so a non-string element turns into text and does not
     * shorten the list. A null array gives an empty list.
     */
    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}

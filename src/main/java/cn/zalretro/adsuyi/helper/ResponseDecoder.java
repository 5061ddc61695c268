package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.internal.model.HostGroup;
import cn.zalretro.adsuyi.internal.model.HostServer;
import cn.zalretro.adsuyi.internal.model.InitData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the init reply's data object:
 * {"updateTime": ms, "platforms": [{"platform", "platformId", "appId", "appKey"}],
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
        initData.configTime = data.optLong("updateTime");
        initData.platforms = new ArrayList<>();
        JSONArray platforms = data.optJSONArray("platforms");
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject item = platforms.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ADSuyiPlatform platform = new ADSuyiPlatform();
            platform.platform = item.optString("platform");
            platform.platformId = item.optInt("platformId");
            platform.appId = item.optString("appId");
            platform.appKey = item.optString("appKey");
            initData.platforms.add(platform);
        }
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

    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}

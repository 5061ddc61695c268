/*
 * Holds an enabled flag, white and black lists, and two JSON objects keyed by event name that are
 * read through getPrimaryValue and getSecondaryValue. Both lookups follow identical logic, each on
 * its own object. The stat map, retained, reserved and empty list setters accept a value but keep
 * nothing. Lists and JSON objects are kept by reference as passed in.
 */
package com.calrizo.ad.cache;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExtraConfig {
    private boolean enabled;

    private JSONObject primaryConfig;
    private JSONObject secondaryConfig;

    private List<String> whiteList;
    private List<String> blackList;


    /**
     * Finds the event's object by name, then reads the key, falling back to its "default" entry
     * when the key is null or empty or maps to an empty value; returns "" if the config is unset
     * or the event is absent. Example: {"click":{"default":"a"}} with key "b" reads "" for "b",
     * then returns "a".
     */
    public String getPrimaryValue(String eventName, String key) {
        if (primaryConfig != null) {
            JSONObject eventConfig = primaryConfig.optJSONObject(eventName);
            if (eventConfig != null) {
                String value = "";
                if (!TextUtils.isEmpty(key)) {
                    // optString gives "" for a missing key, which is what triggers the fallback
                    // below.
                    value = eventConfig.optString(key);
                }
                if (TextUtils.isEmpty(value)) {
                    value = eventConfig.optString("default");
                }
                return value;
            }
        }
        return "";
    }

    /**
     * Same rules as getPrimaryValue, applied to secondaryConfig; a change to one lookup is not
     * mirrored in the other.
     */
    public String getSecondaryValue(String eventName, String key){
        if (secondaryConfig != null) {
            JSONObject eventConfig = secondaryConfig.optJSONObject(eventName);
            if (eventConfig != null) {
                String value = "";
                if (!TextUtils.isEmpty(key)) {
                    value = eventConfig.optString(key);
                }
                if (TextUtils.isEmpty(value)) {
                    value = eventConfig.optString("default");
                }
                return value;
            }
        }
        return "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    /**
     * The list is kept by reference, so later changes by the caller show through getWhiteList;
     * null is accepted.
     */
    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }

    public List<String> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<String> blacklist) {
        this.blackList = blacklist;
    }

    public void setPrimaryConfig(JSONObject primaryConfig) {
        this.primaryConfig = primaryConfig;
    }

    public void setSecondaryConfig(JSONObject secondaryConfig) {
        this.secondaryConfig = secondaryConfig;
    }

    public void setStatMap(Map<String, Integer> statMap) {
        // Value is not stored.
    }

    public void setRetainedList(List<String> retainedList) {
        // Value is not stored.
    }

    public void setReservedList(List<String> reservedList) {
        // Value is not stored.
    }

    public void setEmptyList(List<String> emptyList) {
        // Value is not stored.
    }
}

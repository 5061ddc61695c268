package cn.zalretro.adsuyi.ad.entity;

import java.util.Map;

/**
 * The app's data for server-side reward checks, passed to reward and splash loaders.
 */
public class ADSuyiRewardExtra {
    /**
     * No setters exist, so these fields start null and are assigned directly.
     */
    public String userId;
    public String custom;
    public Map<String, String> rewardCallbackExtraData;

    public String getUserId() {
        return userId;
    }

    public String getCustom() {
        return custom;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }
}

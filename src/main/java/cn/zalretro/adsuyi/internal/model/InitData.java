/*
 * Holds the decoded server config. ResponseDecoder always sets platforms and positions to lists,
 * possibly empty, and fills platforms with RankedPlatform entries. hostGroups is assigned only
 * when the reply has a hostConfig object, so it can be null.
 */
package cn.zalretro.adsuyi.internal.model;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

import java.util.List;

/**
 * The server config the init request returns, as ResponseDecoder reads it.
 */
public class InitData {
    public List<ADSuyiPlatform> platforms;
    public List<AdPosition> positions;
    public boolean deepCloseEnabled;
    public boolean hostEnabled;
    public List<HostGroup> hostGroups;
    public long hostConfigTime;
    /**
     * Taken from the data object's updateTime, in milliseconds. hostConfigTime comes from the host
     * config's own updateTime.
     */
    public long configTime;

    public List<ADSuyiPlatform> getPlatforms() {
        return platforms;
    }

    public List<AdPosition> getPositions() {
        return positions;
    }

    public boolean isDeepCloseEnabled() {
        return deepCloseEnabled;
    }

    public boolean isHostEnabled() {
        return hostEnabled;
    }

    public List<HostGroup> getHostGroups() {
        return hostGroups;
    }

    public long getHostConfigTime() {
        return hostConfigTime;
    }

    public long getConfigTime() {
        return configTime;
    }
}

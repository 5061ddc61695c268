package cn.zalretro.adsuyi.ad.data;

import java.util.List;

/**
 * One ad position of the app, as the server config gives it: its platform positions in
 * waterfall order and the timeouts and refresh rule of its requests.
 */
public class ADSuyiPosId {
    public String posId;
    /**
     * 1 when a shown banner reloads itself every compelRefreshTime seconds.
     */
    public int compelRefresh;
    /**
     * Seconds between refreshes. It is read only when compelRefresh is 1.
     */
    public int compelRefreshTime;
    /**
     * Milliseconds a bidding platform, or any other platform, may take to answer.
     */
    public int biddingTimeout;
    public int singleSourceTimeout;
    public int totalTimeout;
    /**
     * Milliseconds the parallel requests may take; 0 sends none.
     */
    public int parallelTimeout;
    /**
     * Milliseconds a splash waits before it shows its ad and asks the next position as a backup;
     * 0 for neither.
     */
    public long delayTime;
    /**
     * 1 when a failed position falls back to the next bidding position first.
     */
    public float hbFallbackCtl;
    /**
     * Null until the config sets it. List order is the waterfall order.
     */
    public List<ADSuyiPlatformPosId> platformPosIds;

    public String getPosId() {
        return posId;
    }

    public int getCompelRefresh() {
        return compelRefresh;
    }

    public int getCompelRefreshTime() {
        return compelRefreshTime;
    }

    public int getBiddingTimeout() {
        return biddingTimeout;
    }

    public int getSingleSourceTimeout() {
        return singleSourceTimeout;
    }

    public int getTotalTimeout() {
        return totalTimeout;
    }

    public int getParallelTimeout() {
        return parallelTimeout;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public float getHbFallbackCtl() {
        return hbFallbackCtl;
    }

    public List<ADSuyiPlatformPosId> getPlatformPosIds() {
        return platformPosIds;
    }
}

package cn.zalretro.adsuyi.internal.model;

/**
 * A configured position with its requests of the day, which AdCacheManager keeps in the
 * ad_request table so the daily limit holds across restarts.
 */
public class AdPosition extends TypedPosId {
    /**
     * Requests allowed per day, 0 for no limit.
     */
    public int requestLimit;
    /**
     * Today's request count, which is compared against requestLimit.
     */
    public int count;

    public int getRequestLimit() {
        return requestLimit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

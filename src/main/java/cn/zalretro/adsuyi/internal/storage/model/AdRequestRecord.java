package cn.zalretro.adsuyi.internal.storage.model;

import cn.zalretro.adsuyi.helper.TimeUtil;

/**
 * A row of ad_request: how many requests a position made on a date (yyyy-MM-dd).
 */
public class AdRequestRecord {
    public final String posId;
    /**
     * Mutable, so a stored row can be counted up in place.
     */
    public int count;
    public String date;

    public AdRequestRecord(String posId, int count, String date) {
        this.posId = posId;
        this.count = count;
        this.date = date;
    }

    /**
     * A count of today.
     */
    public AdRequestRecord(String posId, int count) {
        // The date comes from TimeUtil, and the count belongs to that day only.
        this(posId, count, TimeUtil.getCurrentDate());
    }

    public String getPosId() {
        return posId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

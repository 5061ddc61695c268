package cn.zalretro.adsuyi.internal.storage.model;

import cn.zalretro.adsuyi.helper.TimeUtil;

/**
 * A row of deep_close: the user closed the position's ad at closeTime, and it asks for no ad
 * for duration milliseconds from then.
 */
public class DeepCloseRecord {
    public final String posId;
    /**
     * Milliseconds. Example: closed at 1000 with 30000, the quiet period ends at 31000.
     */
    public final int duration;
    public final long closeTime;

    public DeepCloseRecord(String posId, int duration, long closeTime) {
        this.posId = posId;
        this.duration = duration;
        this.closeTime = closeTime;
    }

    /**
     * Closed now.
     */
    public DeepCloseRecord(String posId, int duration) {
        this(posId, duration, TimeUtil.currentTimeMillis());
    }

    public String getPosId() {
        return posId;
    }

    public int getDuration() {
        return duration;
    }

    public long getCloseTime() {
        return closeTime;
    }
}

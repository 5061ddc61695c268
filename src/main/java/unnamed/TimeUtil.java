/*
 * Turns an elapsed-realtime nanosecond reading into the milliseconds that have passed since it.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 备注：系统时间的单位是纳秒 时间戳的单位是毫秒
 */
public abstract class TimeUtil {
    public static final int UNSET;
    public static final double NANOS_TO_MILLIS;

    static {
        UNSET = 0;
        NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);
    }

    public static double elapsedMillisSince(final long startNanos) {
        // For example, startNanos 1000000000 and a current reading of 1002500000 give 2500000 ×
        // 0.000001 = 2.5.
        return (double)(SystemClock.elapsedRealtimeNanos() - startNanos) * TimeUtil.NANOS_TO_MILLIS;
    }
}

/*
 * Immutable pair of start and end values, kept as strings and parsed to long on each read.
 */
package cn.zalretro.adsuyi.internal.model;

import android.text.TextUtils;

public class TimeRange {
    public final String startValue;
    public final String endValue;

    public TimeRange(String startValue, String endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * Null or empty text yields 0, while non-numeric text such as "12a" makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getStartValue() {
        return TextUtils.isEmpty(startValue)? 0 : Long.parseLong(startValue);
    }

    public long getEndValue() {
        return TextUtils.isEmpty(endValue)? 0 : Long.parseLong(endValue);
    }
}

package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.a.core.TimeCalibrator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The device clock. TimeCalibrator compares the server time against this one, so it must
     * never be the calibrated time.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The server-calibrated time when the device clock has been found off, else the device clock.
     */
    public static long currentTime() {
        return TimeCalibrator.getInstance().getCurrentTime();
    }

    public static String formatDate(long time) {
        // A new SimpleDateFormat on every call, since the class is not thread-safe. It uses the
        // device's default time zone, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    public static String getCurrentDate() {
        return formatDate(currentTime());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(currentTime()));
    }
}

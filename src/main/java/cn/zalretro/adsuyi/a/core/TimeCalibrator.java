/*
 * Keeps an estimate of server time and two small counters. setServerTime records a server
 * timestamp only when the device clock is off by enough. getCurrentTime then advances that
 * timestamp by elapsed monotonic time instead of trusting the device clock. The show and click
 * counters start at 1 and are decremented but never go below 0.
 */
package cn.zalretro.adsuyi.a.core;

import android.os.SystemClock;

import cn.zalretro.adsuyi.helper.TimeUtil;

public class TimeCalibrator {

    public long serverTime;
    public long baseElapsed;
    public boolean calibrated;
    public int showCount;
    public int clickCount;

    public static TimeCalibrator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setServerTime(long serverTime) {
        long deviceTime = TimeUtil.currentTimeMillis();
        // Only calibrate when the device clock is more than 60s behind or 10s ahead of the server
        if (serverTime - deviceTime > 60000 || deviceTime - serverTime > 10000) {
            calibrated = true;
            this.serverTime = serverTime;
            // elapsedRealtime is unaffected by wall-clock changes, so later reads stay consistent.
            // Example: server 1,000,000 and device 900,000 (100 s behind) calibrates; 5,000 ms
            // later getCurrentTime returns 1,005,000.
            baseElapsed = SystemClock.elapsedRealtime();
            return;
        }
        calibrated = false;
    }

    public long getCurrentTime() {
        return calibrated ? serverTime + (SystemClock.elapsedRealtime() - baseElapsed) : TimeUtil.currentTimeMillis();
    }

    public int getClickCount() {
        return clickCount;
    }

    public boolean isCalibrated() {
        return calibrated;
    }

    public void decrementShowCount() {
        if (--showCount < 0) {
            showCount = 0;
        }
    }

    public void decrementClickCount() {
        if (--clickCount < 0) {
            clickCount = 0;
        }
    }

    public int getShowCount() {
        return showCount;
    }

    public static class InstanceHolder {
        public static final TimeCalibrator INSTANCE;

        static {
            TimeCalibrator calibrator = new TimeCalibrator();
            calibrator.serverTime = 0;
            calibrator.baseElapsed = 0;
            calibrator.calibrated = false;
            calibrator.showCount = 1;
            calibrator.clickCount = 1;
            INSTANCE = calibrator;
        }
    }
}

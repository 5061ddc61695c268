/*
 * Watches the default accelerometer through SensorManager at game rate, but only while started and
 * not paused. Each reading compares the acceleration magnitude minus gravity with the threshold.
 * On the first reading that reaches it, the timer stops itself and then calls the listener. After
 * that, only a new start() re-arms it. pause() and resume() unregister and re-register the sensor
 * without losing the started state.
 */
package com.calrizo.biz.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calrizo.core.ad.click.AdClickInfo;

/**
 * Shake detection for the "shake the phone" interaction: reports once when the acceleration beyond
 * gravity reaches the threshold (m/s²), then stays quiet until started again.
 */
public class RewardTimer implements SensorEventListener {
    /**
     * Threshold in m/s² used when the caller gives none.
     */
    private static final float DEFAULT_THRESHOLD = 15f;

    private final SensorManager sensorManager;
    private final float threshold;
    private TimerListener listener;
    private boolean running;
    private boolean paused;

    public RewardTimer(Context context, double progress, TimerListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Any progress not above 0, including the 0 from normalize() and NaN, selects 15.
        this.threshold = progress > 0 ? (float) progress : DEFAULT_THRESHOLD;
        this.listener = listener;
    }

    /**
     * Negative or non-numeric thresholds count as unset (0), which selects the default.
     */
    public static double normalize(double progress) {
        // Example: NaN or -3 becomes 0, while 12.5 stays 12.5.
        return Double.isNaN(progress) || progress < 0 ? 0 : progress;
    }

    public void start() {
        running = true;
        paused = false;
        register();
    }

    public void stop() {
        running = false;
        unregister();
    }

    public void pause() {
        paused = true;
        unregister();
    }

    public void resume() {
        // resume() re-registers only a started timer that was paused; after stop() it does
        // nothing.
        if (running && paused) {
            paused = false;
            register();
        }
    }

    /**
     * Also drops the listener, so a late sensor event cannot call back.
     */
    public void release() {
        stop();
        listener = null;
    }

    private void register() {
        // Without an accelerometer no listener is registered, so no events arrive and the timer
        // never triggers.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: a phone at rest reads about 9.81, giving about 0. A reading of (0, 0, 25) gives
        // 25 - 9.81 = 15.19, which reaches the default 15.
        float shake = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (running && shake >= threshold && listener != null) {
            // Stopping before the callback unregisters the sensor, so one shake reports only once.
            stop();
            listener.onTriggered(new AdClickInfo(1, shake));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface TimerListener {
        void onTriggered(AdClickInfo adClickInfo);
    }
}

/*
 * Watches the default accelerometer through SensorManager and turns each reading into a signed
 * tilt angle. While started, every angle goes to the listener's onSway. The first reading whose
 * absolute angle reaches the threshold stops the timer and then fires onTriggered. start, stop,
 * pause, resume and release behave as in the shake timer.
 */
package com.calrizo.biz.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calrizo.core.ad.click.AdClickInfo;

/**
 * Sway detection for the "turn the phone" interaction: reports the signed tilt about the phone's
 * long axis (degrees, from gravity) as it changes and fires once when it reaches the threshold.
 */
public class SwayTimer implements SensorEventListener {
    /**
     * Threshold in degrees used when the caller gives none.
     */
    private static final float DEFAULT_ANGLE = 24f;

    private final SensorManager sensorManager;
    private final float threshold;
    private SwayTimerListener listener;
    private boolean running;
    private boolean paused;

    public SwayTimer(Context context, double progress, SwayTimerListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Any progress not above 0, including the 0 from normalize() and NaN, selects 24 degrees.
        this.threshold = progress > 0 ? (float) progress : DEFAULT_ANGLE;
        this.listener = listener;
    }

    /**
     * An angle outside (0, 90] degrees counts as unset (0), which selects the default.
     */
    public static double normalize(double progress) {
        // Example: 30 stays 30, while 0, -5 and 120 become 0; NaN fails both tests and becomes 0
        // as well.
        return progress > 0 && progress <= 90 ? progress : 0;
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
        if (running && paused) {
            paused = false;
            register();
        }
    }

    public void release() {
        stop();
        listener = null;
    }

    private void register() {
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
        // atan2 of the x and z readings gives the tilt in the x-z plane, signed by x. Flat on a
        // table (x 0, z 9.81) gives 0; a reading with x equal to z gives 45.
        float sway = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
        if (!running || listener == null) {
            return;
        }
        // Every angle is reported while running, including the one that triggers, which reaches
        // onSway before onTriggered.
        listener.onSway(sway);
        if (Math.abs(sway) >= threshold) {
            // Stopping before the callback unregisters the sensor, so the trigger fires once per
            // start().
            stop();
            listener.onTriggered(new AdClickInfo(5, sway));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface SwayTimerListener {
        void onSway(float sway);

        void onTriggered(AdClickInfo adClickInfo);
    }
}

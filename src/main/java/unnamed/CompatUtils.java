/*
 * Gathers one-line static forwarders to platform and standard-library APIs: factories for
 * notification metric time differences, casts of plain objects to notification channel and person
 * types, fixed option and config constants, and helpers that always throw. The class also acts as
 * a corner-size operator for shape appearance models by passing each size to
 * MaskableFrameLayout.a.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.graphics.Bitmap;
import android.telephony.CellSignalStrengthNr;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.time.Instant;

public final class CompatUtils implements ShapeAppearanceModel.CornerSizeUnaryOperator {

    /**
     * Both arguments go to the platform factory unchanged; the paused variants take a Duration and
     * the running ones an Instant.
     */
    public static Notification.Metric.TimeDifference timeDifferenceForPausedTimer(Duration duration, int i) {
        return Notification.Metric.TimeDifference.forPausedTimer(duration, i);
    }

    public static Notification.Metric.TimeDifference timeDifferenceForTimer(Instant instant, int i) {
        return Notification.Metric.TimeDifference.forTimer(instant, i);
    }

    /**
     * These casts let null through and throw ClassCastException for an object of any other type.
     */
    public static NotificationChannel asNotificationChannel(Object obj) {
        return (android.app.NotificationChannel) obj;
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object obj) {
        return (android.app.NotificationChannelGroup) obj;
    }

    public static Person asPerson(Object obj) {
        return (android.app.Person) obj;
    }

    public static Bitmap.Config hardwareConfig() {
        return android.graphics.Bitmap.Config.HARDWARE;
    }

    public static StandardCopyOption atomicMoveOption() {
        return StandardCopyOption.ATOMIC_MOVE;
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    /**
     * Never returns normally; the message is str followed by the object's string form, so "count:
     * " with 3 gives "count: 3".
     */
    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Appends both objects straight after str with no separator, so "bad " with 1 and 2 reads "bad
     * 12".
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static Notification.Metric.TimeDifference pausedStopwatchDifference(Duration duration, int i) {
        return Notification.Metric.TimeDifference.forPausedStopwatch(duration, i);
    }

    public static Notification.Metric.TimeDifference stopwatchDifference(Instant instant, int i) {
        return Notification.Metric.TimeDifference.forStopwatch(instant, i);
    }

    /**
     * Returns the class object itself, not an instance.
     */
    public static Class cellSignalStrengthNrClass() {
        return CellSignalStrengthNr.class;
    }

    public static StandardCopyOption replaceExistingOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    public static StandardOpenOption createNewOption() {
        return StandardOpenOption.CREATE_NEW;
    }

    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    @Override
    public CornerSize apply(CornerSize size) {
        // Returns whatever MaskableFrameLayout.a produces for the given size.
        return MaskableFrameLayout.a(size);
    }
}

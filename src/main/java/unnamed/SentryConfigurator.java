/*
 * Combines static one-line helpers, a Sentry options callback and an AutoCloser clock. The helpers
 * read or write Configuration and AccessibilityNodeInfo fields, or cast to
 * OnBackInvokedDispatcher. configure sets the DSN, turns off debug output and screenshot and
 * view-hierarchy attachments, and registers bundle ids and a ProGuard UUID so Sentry can match
 * uploaded debug files to events.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.room.support.AutoCloser;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

import java.time.Duration;
import java.util.ConcurrentModificationException;

public final class SentryConfigurator implements Sentry.OptionsConfiguration<SentryAndroidOptions>, AutoCloser.Watch {
	public static int getColorMode(Configuration configuration) {
		return configuration.colorMode;
	}

	/**
	 * The cast throws ClassCastException for any object that is not an OnBackInvokedDispatcher.
	 */
	public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object dispatcher) {
		return (OnBackInvokedDispatcher) dispatcher;
	}

	public static Duration getMinDurationBetweenContentChanges(AccessibilityNodeInfo info) {
		return info.getMinDurationBetweenContentChanges();
	}

	/**
	 * Never returns normally; each call throws a new ConcurrentModificationException.
	 */
	public static void throwConcurrentModification() {
		throw new ConcurrentModificationException();
	}

	public static void setColorMode(Configuration configuration, int colorMode) {
		configuration.colorMode = colorMode;
	}

	public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo info, Duration duration) {
		info.setMinDurationBetweenContentChanges(duration);
	}

	public static int getFontWeightAdjustment(Configuration configuration) {
		return configuration.fontWeightAdjustment;
	}

	@Override
	public void configure(SentryAndroidOptions options) {
		options.setDsn("https://examplePublicKey@o0.ingest.sentry.io/0");
		options.setDebug(false);
		options.setAttachScreenshot(false);
		options.setAttachViewHierarchy(false);
		options.addBundleId("00000000-0000-0000-0000-000000000001");
		options.addBundleId("00000000-0000-0000-0000-000000000002");
		options.addBundleId("00000000-0000-0000-0000-000000000003");
		options.setProguardUuid("00000000-0000-0000-0000-000000000004");
	}
	
	@Override
	public long getMillis() {
		// uptimeMillis stops while the device is in deep sleep, so AutoCloser timeouts measured
		// with it do not advance then.
		return SystemClock.uptimeMillis();
	}
}

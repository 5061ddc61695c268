// Stand-in for io.sentry:sentry-android-core's SentryAndroidOptions (the Android SDK is not served
// here): the Android-only options the app sets, kept as plain values.
package io.sentry.android.core;

import io.sentry.SentryOptions;

/**
 * Both flags are only stored and never read here; in Sentry they add a screenshot and the view
 * hierarchy to error events.
 */
public final class SentryAndroidOptions extends SentryOptions {
    private boolean attachScreenshot;
    private boolean attachViewHierarchy;

    public void setAttachScreenshot(boolean attachScreenshot) {
        this.attachScreenshot = attachScreenshot;
    }

    public void setAttachViewHierarchy(boolean attachViewHierarchy) {
        this.attachViewHierarchy = attachViewHierarchy;
    }
}

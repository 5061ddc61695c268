// Stand-in for io.sentry:sentry-android-core's SentryAndroid (the Android SDK is not served here):
// init hands the app's configuration a fresh options object and starts no reporting, so no run
// sends anything to a crash-report server.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.Sentry;

public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        // The configured options are discarded.
        configuration.configure(new SentryAndroidOptions());
    }
}

/*
 * Sets up the application in two ways. WorkManager is given a configuration whose worker factory
 * is injected, so workers can be built with their dependencies. On start, the app applies dynamic
 * colors and the stored night mode. Both injected fields must be set before these methods run; if
 * one is still null, the method throws instead of continuing.
 */
package cc.valnerio.astroweather;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.google.android.material.color.DynamicColors;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseApplication;
import unnamed.SettingsBundle;

public final class App extends BaseApplication implements Configuration.Provider {
    public static boolean initialized = false;

    public HiltWorkerFactory workerFactory;
    public SettingsBundle settingsManager;

    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
            throw null;
        }
        return builder.setWorkerFactory(workerFactory).build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Dynamic colors take effect only where the platform supports them.
        DynamicColors.applyToActivitiesIfAvailable(this);

        SettingsBundle settingsManager = this.settingsManager;
        if (settingsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsManager");
            throw null;
        }
        // Theme index 1 forces light and 2 forces dark; any other value, including the default 0,
        // leaves the default night mode unchanged.
        switch (settingsManager.settings.themeIndex) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }
}

/*
 * Fills the shared AppConfig at startup and installs a StackReporter in DeviceCache.reporter once.
 */
package unnamed;

import android.content.Context;

public final class StartupConfigurer {
    public volatile AppConfig settings;

    public final void initialize(Context context) {
        if (this.settings == null) {
            this.settings = new AppConfig();
        }
        // The a3 flag defaults to true and is re-read on every call.
        this.settings.configFlag = ConfigReader.readFlag(context, "a3", true);
        AppConfig appConfig = this.settings;
        if (context != null) {
            // targetSdkVersion is filled from the application info only when a context is given
            // and no positive value is set yet.
            if (appConfig.targetSdkVersion <= 0) {
                appConfig.targetSdkVersion = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
            }
        }
        // Under the tile provider's monitor, a reporter holding an empty-text ExtrasHolder is
        // published only if none exists. Any Throwable here ends initialize silently.
        synchronized (LightPollutionTileProvider.getInstance(context)) {
            try {
                if (DeviceCache.reporter == null) {
                    StackReporter stackReporter = new StackReporter((byte) 11);
                    ExtrasHolder extrasHolder = new ExtrasHolder();
                    extrasHolder.text = "";
                    stackReporter.payload = extrasHolder;
                    if (DeviceCache.reporter == null) {
                        DeviceCache.reporter = stackReporter;
                    }
                }
            } catch (Throwable th) {
                return;
            }
        }
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    boolean showNotification;
    boolean debug;
    KsCustomController customController;
    KsInitCallback startCallback;
    KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            config.startCallback = callback;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}

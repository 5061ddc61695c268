// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public int autoPlayType;
    public boolean soundEnable;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoAutoPlayType(int type) {
            config.autoPlayType = type;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.soundEnable = enable;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.Map;

public class KsScene {
    public long posId;
    public int adNum = 1;
    public SplashAdExtraData splashExtraData;
    public Map<String, String> rewardCallbackExtraData;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder setSplashExtraData(SplashAdExtraData data) {
            scene.splashExtraData = data;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    public boolean disableShake;
    public boolean disableRotate;

    public void setDisableShakeStatus(boolean disable) {
        disableShake = disable;
    }

    public void setDisableRotateStatus(boolean disable) {
        disableRotate = disable;
    }
}

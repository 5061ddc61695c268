package cn.zalretro.adsuyi.ad.entity;

import java.util.Map;

/**
 * Local request options an ad carries to its platform loaders. Only the options the app sets have
 * a builder method; the others keep their defaults (no extras, shake allowed, no reward extra).
 */
public class ADSuyiExtraParams {
    /**
     * Null unless the builder set a size.
     */
    public ADSuyiAdSize adSize;
    public boolean nativeAdPlayWithMute;
    public boolean adShakeDisable;
    /**
     * These two have no builder method, so an app-built instance leaves them null.
     */
    public Map<String, Object> extraMap;
    public ADSuyiRewardExtra rewardExtra;

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public boolean isNativeAdPlayWithMute() {
        return nativeAdPlayWithMute;
    }

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public ADSuyiRewardExtra getRewardExtra() {
        return rewardExtra;
    }

    public static class Builder {
        /**
         * build returns this same instance, so builder calls made after build still change params
         * that were already handed out.
         */
        public final ADSuyiExtraParams params = new ADSuyiExtraParams();

        /**
         * Native video ads start muted.
         */
        public Builder nativeAdPlayWithMute(boolean mute) {
            params.nativeAdPlayWithMute = mute;
            return this;
        }

        public Builder adSize(ADSuyiAdSize adSize) {
            params.adSize = adSize;
            return this;
        }

        public ADSuyiExtraParams build() {
            return params;
        }
    }
}

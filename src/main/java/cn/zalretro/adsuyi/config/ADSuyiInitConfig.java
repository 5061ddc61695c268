/*
 * Holds the aggregated SDK's start-up settings: the app id, the debug switch, privacy consent, and
 * the device data that platforms may read. Builder writes into one config instance that it creates
 * up front, and build returns that same instance. Every field starts at Java's default of false or
 * null, so any permission left unset is denied. canUseSensor, canUseReadWriteExternal, sandbox,
 * limitCustomDeviceInfoRead and customController have getters but no builder option.
 */
package cn.zalretro.adsuyi.config;

/**
 * 聚合 SDK 初始化配置，由 {@link Builder} 创建。
 */
public class ADSuyiInitConfig {

    public String appId;
    public boolean debug;
    /**
     * Stays false unless the app calls agreePrivacyStrategy(true) on the builder.
     */
    public boolean agreePrivacyStrategy;
    public boolean canUseOaid;
    public boolean canReadInstallList;
    public boolean canUseWifiState;
    public boolean canUsePhoneState;
    public boolean canUseLocation;
    /**
     * openFloatingAd and filterThirdQuestion are written only by the builder, and no getter in
     * this class reads them.
     */
    public boolean openFloatingAd;
    public boolean filterThirdQuestion;
    /**
     * No builder option sets this flag, so it stays false unless the field is written directly.
     */
    public boolean limitCustomDeviceInfoRead;
    /**
     * No builder option turns these on: platforms may not read the motion sensor (shake ads) or
     * external storage, and position ids are used as given (sandbox ids drop their '-').
     */
    public boolean canUseSensor;
    public boolean canUseReadWriteExternal;
    public boolean sandbox;
    /**
     * Null unless assigned directly, in which case getCustomController returns null.
     */
    public CustomDeviceInfoController customController;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public boolean isCanUseOaid() {
        return canUseOaid;
    }

    public boolean isCanReadInstallList() {
        return canReadInstallList;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }

    public boolean isCanUseReadWriteExternal() {
        return canUseReadWriteExternal;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public boolean isLimitCustomDeviceInfoRead() {
        return limitCustomDeviceInfoRead;
    }

    public CustomDeviceInfoController getCustomController() {
        return customController;
    }

    public static class Builder {
        /**
         * Created together with the builder, so every builder call writes into the same object
         * that build hands out.
         */
        public final ADSuyiInitConfig config = new ADSuyiInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            config.agreePrivacyStrategy = agree;
            return this;
        }

        /**
         * Despite its getter-like name this is a builder setter: it stores the flag and returns
         * the builder for chaining.
         */
        public Builder isCanUseOaid(boolean canUse) {
            config.canUseOaid = canUse;
            return this;
        }

        public Builder isCanReadInstallList(boolean canRead) {
            config.canReadInstallList = canRead;
            return this;
        }

        public Builder isCanUseWifiState(boolean canUse) {
            config.canUseWifiState = canUse;
            return this;
        }

        public Builder isCanUsePhoneState(boolean canUse) {
            config.canUsePhoneState = canUse;
            return this;
        }

        public Builder isCanUseLocation(boolean canUse) {
            config.canUseLocation = canUse;
            return this;
        }

        public Builder openFloatingAd(boolean open) {
            config.openFloatingAd = open;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            config.filterThirdQuestion = filter;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so building twice yields the same
         * object and later builder calls still change it.
         */
        public ADSuyiInitConfig build() {
            return config;
        }
    }
}

/*
 * Carries per-request options for an ad load: count, size, timeout, reward data, mute, orientation
 * and dimensions, plus a free-form extra map. Most accessors plainly get or set public fields, but
 * two add rules: setTimeOut keeps the 5000 default unless given a positive value, and
 * isAdShakeDisable lets the SDK's init config force shaking off.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import java.util.Map;

public class ADExtraData {
    /**
     * Defaults to one ad per request when setAdCount is never called.
     */
    public int adCount = 1;
    public int contentSize;
    /**
     * Raw map field behind the typed extra map accessors; the getter returns the same reference it
     * was given, without copying or checking types.
     */
    public Map extraMap;

    public String rewardUserId;
    public String rewardCustom;
    public Map rewardCallbackExtraData;
    public boolean mute;
    public boolean immersive;
    public String adType;
    /**
     * Default timeout; callers cannot lower it to zero or below through setTimeOut.
     */
    public int timeOut = 5000;
    public boolean adShakeDisable;
    public int screenOrientation;
    public int adWidth;
    public int adHeight;

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isAdShakeDisable() {
        ADSuyiInitConfig initConfig = ADSuyiSdk.getInstance().getConfig();
        // If the SDK has a config that forbids sensor use, shaking is reported as disabled
        // whatever the field says; with no config, the stored flag decides.
        if (initConfig != null && !initConfig.isCanUseSensor()) {
            return true;
        }
        return adShakeDisable;
    }

    public void setAdShakeDisable(boolean adShakeDisable) {
        this.adShakeDisable = adShakeDisable;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        // For example, setTimeOut(0) or setTimeOut(-1) leaves the previous value, while
        // setTimeOut(3000) replaces it.
        if (timeOut > 0) this.timeOut = timeOut;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public String getRewardCustom() {
        return rewardCustom;
    }

    public void setRewardCustom(String rewardCustom) {
        this.rewardCustom = rewardCustom;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public void setRewardCallbackExtraData(Map<String, String> rewardCallbackExtraData) {
        this.rewardCallbackExtraData = rewardCallbackExtraData;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}

/*
 * Answers the platform's privacy questions from the ADSuyi SDK's global init config, which
 * config() fetches afresh on every check. Several checks share one switch: MAC address, SSID,
 * BSSID and Wi-Fi IP all defer to isCanUseWifiState, and shaking defers to isCanUseSensor, so a
 * subclass that overrides those two changes the others too.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * 广点通隐私设置：开发者可继承后交给 GDTSYInitManager。By default each check follows the app's
 * ADSuyi init config where it has a matching switch; with no config, or no such switch, it allows.
 */
public class GDTSYCustomController {

    public ADSuyiInitConfig config() {
        return ADSuyiSdk.getInstance().getConfig();
    }

    public boolean isAgreePrivacyStrategy() {
        return config() == null || config().isAgreePrivacyStrategy();
    }

    public boolean isCanUseLocation() {
        return config() == null || config().isCanUseLocation();
    }

    public boolean isCanUseMacAddress() {
        return isCanUseWifiState();
    }

    /**
     * Device id has no switch of its own and follows the phone-state switch.
     */
    public boolean isCanUseDeviceId() {
        return config() == null || config().isCanUsePhoneState();
    }

    /**
     * Android id, mobile network IP and install broadcasts are allowed whatever the config says.
     */
    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseMobileNetworkIP() {
        return true;
    }

    public boolean isCanUseSsid() {
        return isCanUseWifiState();
    }

    public boolean isCanUseBssid() {
        return isCanUseWifiState();
    }

    public boolean isCanUseWIFINetworkIP() {
        return isCanUseWifiState();
    }

    public boolean isCanReadInstallList() {
        return config() == null || config().isCanReadInstallList();
    }

    public boolean isCanShakable() {
        return isCanUseSensor();
    }

    public boolean isCanUseSensor() {
        return config() == null || config().isCanUseSensor();
    }

    public boolean isCanUseInstallBroadcast() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return config() == null || config().isCanUseWifiState();
    }
}

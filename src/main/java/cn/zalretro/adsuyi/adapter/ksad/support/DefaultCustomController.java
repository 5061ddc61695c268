/*
 * Answers the ad SDK's privacy and identifier queries from ADSuyi's settings. Each can… check
 * reads a flag from the init config captured in the constructor. Each identifier getter asks the
 * ADSuyiSdk singleton again on every call, so nothing is cached. When the config is null, phone
 * state, location, MAC and network checks allow access. OAID, storage and installed-package checks
 * deny it.
 */
package cn.zalretro.adsuyi.adapter.ksad.support;

import android.location.Location;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

/**
 * 将ADSuyi的初始化配置，设置给快手SDK
 */
public class DefaultCustomController extends KsCustomController {

    /**
     * Read once at construction. If the SDK has no config yet, the null fallbacks in each check
     * apply for this controller's whole lifetime.
     */
    public final ADSuyiInitConfig config;

    public DefaultCustomController() {
        this.config = ADSuyiSdk.getInstance().getConfig();
    }

    @Override
    public boolean canUsePhoneState() {
        if (config == null) {
            return true;
        }
        return config.isCanUsePhoneState();
    }

    @Override
    public String getImei() {
        return ADSuyiSdk.getInstance().getImei();
    }

    @Override
    public boolean canReadLocation() {
        if (config == null) {
            return true;
        }
        return config.isCanUseLocation();
    }

    @Override
    public Location getLocation() {
        return ADSuyiSdk.getInstance().getLocation();
    }

    @Override
    public boolean canUseMacAddress() {
        if (config == null) {
            return true;
        }
        // MAC address access follows the Wi-Fi state flag.
        return config.isCanUseWifiState();
    }

    @Override
    public String getMacAddress() {
        return ADSuyiSdk.getInstance().getMac();
    }

    @Override
    public boolean canUseOaid() {
        if (config == null) {
            return false;
        }
        return config.isCanUseOaid();
    }

    @Override
    public String getOaid() {
        return ADSuyiSdk.getInstance().getOAID();
    }

    @Override
    public String getAndroidId() {
        return ADSuyiSdk.getInstance().getAndroidId();
    }

    @Override
    public boolean canUseNetworkState() {
        if (config == null) {
            return true;
        }
        // Network state reuses the same Wi-Fi flag, so one setting governs both this check and the
        // MAC check.
        return config.isCanUseWifiState();
    }

    @Override
    public boolean canUseStoragePermission() {
        if (config == null) {
            return false;
        }
        return config.isCanUseReadWriteExternal();
    }

    @Override
    public boolean canReadInstalledPackages() {
        if (config == null) {
            return false;
        }
        return config.isCanReadInstallList();
    }

    @Override
    public List<String> getInstalledPackages() {
        // Returns null whatever canReadInstalledPackages reports.
        return null;
    }
}

/*
 * Process-wide holder for a GDTSYCustomController that answers privacy and device-access questions
 * for the GDT adapter. Every query method other than isUse delegates to the controller and returns
 * true when the controller is null. setCustomController swaps the controller and sets used, so
 * isUse reports whether a caller has ever supplied one. A default controller is present from
 * construction.
 */
package cn.zalretro.adsuyi.adapter.gdt;

/**
 * <p>广点通SDK初始化</p>
 */
public class GDTSYInitManager {

    /**
     * Created lazily by getInstance, which repeats the null check inside the class lock so two
     * threads racing on the first call do not both construct an instance.
     */
    public static GDTSYInitManager instance;

    public boolean used;

    /**
     * Starts as a default controller; setCustomController may replace it with null, and in that
     * case every query allows access.
     */
    public GDTSYCustomController customController = new GDTSYCustomController();

    public static GDTSYInitManager getInstance() {
        if (instance == null) {
            synchronized (GDTSYInitManager.class) {
                if (instance == null) {
                    instance = new GDTSYInitManager();
                }
            }
        }
        return instance;
    }

    public boolean isUse() {
        return used;
    }

    public boolean isCanUseLocation() {
        // A null controller means no restriction, so the answer is true; the other query methods
        // follow the same pattern.
        return null == customController || customController.isCanUseLocation();
    }

    public boolean isCanUseMacAddress() {
        return null == customController || customController.isCanUseMacAddress();
    }

    public boolean isCanUseDeviceId() {
        return null == customController || customController.isCanUseDeviceId();
    }


    public boolean isCanUseAndroidId() {
        return null == customController || customController.isCanUseAndroidId();
    }

    public boolean isCanUseMobileNetworkIP() {
        return null == customController || customController.isCanUseMobileNetworkIP();
    }

    public boolean isCanUseSsid() {
        return null == customController || customController.isCanUseSsid();
    }

    public boolean isCanUseBssid() {
        return null == customController || customController.isCanUseBssid();
    }

    public boolean isCanUseWIFINetworkIP() {
        return null == customController || customController.isCanUseWIFINetworkIP();
    }

    public boolean isCanReadInstallList() {
        return null == customController || customController.isCanReadInstallList();
    }

    public boolean isCanShakable() {
        return null == customController || customController.isCanShakable();
    }

    public boolean isCanUseSensor() {
        return null == customController || customController.isCanUseSensor();
    }

    public boolean isAgreePrivacyStrategy() {
        return null == customController || customController.isAgreePrivacyStrategy();
    }

    public boolean isCanUseInstallBroadcast() {
        return null == customController || customController.isCanUseInstallBroadcast();
    }

    public void setCustomController(GDTSYCustomController controller) {
        // used is set even when controller is null, so isUse reflects that the call happened, not
        // the value that was passed.
        used = true;
        customController = controller;
    }
}

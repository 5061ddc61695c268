/*
 * Keeps one shared controller that answers privacy questions for the Calrizo adapter: whether the
 * privacy terms are agreed, whether location, phone state and Wi-Fi state may be used, and the
 * values behind them. Each getter forwards to customController and falls back only when that field
 * is null. In that case the permission checks return true, the coordinates return 0, and the
 * identifiers return an empty string. setCustomController swaps the controller and sets the inUse
 * flag that isUse reports.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

/**
 * 天目初始化管理类
 */
public class CalrizoSYInitManager {

    /**
     * Starts as a default controller, so the null fallbacks below apply only after
     * setCustomController(null).
     */
    public CalrizoSYCustomController customController = new CalrizoSYCustomController();
    /**
     * Set to true by setCustomController and never reset in this class.
     */
    public boolean inUse;

    public static CalrizoSYInitManager instance;

    /**
     * Uses double-checked locking. The lock is taken only while instance is still null, and the
     * second check stops two racing threads from each creating an instance.
     */
    public static CalrizoSYInitManager getInstance() {
        if (instance == null) {
            synchronized (CalrizoSYInitManager.class) {
                if (instance == null) {
                    instance = new CalrizoSYInitManager();
                }
            }
        }
        return instance;
    }

    public void setCustomController(CalrizoSYCustomController controller) {
        inUse = true;
        this.customController = controller;
    }

    /**
     * 是否同意隐私策略
     */
    public boolean isAgreePrivacyStrategy() {
        if (customController != null) {
            return customController.isAgreePrivacyStrategy();
        }

        return true;
    }

    /**
     * 状态标识
     */
    public boolean isUse() {
        return inUse;
    }

    /**
     * 是否允许获取 Location 相关信息
     */
    public boolean isCanUseLocation() {
        if (customController != null) {
            return customController.isCanUseLocation();
        }

        return true;
    }

    /**
     * 提供纬度
     */
    public double getLatitude() {
        // Both the controller and its location must be non-null; otherwise 0 is returned.
        // getLongitude follows the same rule.
        if (customController != null && customController.getLocation() != null) {
            return customController.getLocation().getLatitude();
        }

        return 0;
    }

    /**
     * 提供经度
     */
    public double getLongitude() {
        if (customController != null && customController.getLocation() != null) {
            return customController.getLocation().getLongitude();
        }

        return 0;
    }

    /**
     * 是否允许访问 PhoneState 相关信息(IMEI 等信息)
     */
    public boolean isCanUsePhoneState() {
        if (customController != null) {
            return customController.isCanUsePhoneState();
        }

        return true;
    }

    /**
     * 提供imei
     */
    public String getImei() {
        if (customController != null) {
            return customController.getImei();
        }

        return "";
    }

    /**
     * 提供androidId
     */
    public String getAndroidId() {
        if (customController != null) {
            return customController.getAndroidId();
        }

        return "";
    }

    /**
     * 是否允许获取WifiState相关信息(mac等信息)
     */
    public boolean isCanUseWifiState() {
        if (customController != null) {
            return customController.isCanUseWifiState();
        }

        return true;
    }

    /**
     * 提供mac信息
     */
    public String getMac() {
        if (customController != null) {
            return customController.getMac();
        }

        return "";
    }

    /**
     * 获取oaid
     */
    public String getOaid() {
        if (customController != null) {
            return customController.getOaid();
        }

        return "";
    }

    /**
     * 获取vaid
     */
    public String getVaid() {
        // Returns an empty string whatever the controller holds.
        return "";
    }

}

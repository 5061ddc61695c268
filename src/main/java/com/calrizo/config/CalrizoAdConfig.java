package com.calrizo.config;

/**
 * The configuration the host gives the SDK: its app id and, optionally, a machine id of its own.
 * Both stay empty until set, and an empty machine id lets the SDK make one.
 */
public class CalrizoAdConfig {
    private static volatile CalrizoAdConfig instance;
    private String appId = "";
    private String machineId = "";

    public static CalrizoAdConfig getInstance() {
        // This is double-checked locking. volatile makes the instance fully built before another
        // thread can see it.
        if (instance == null) {
            synchronized (CalrizoAdConfig.class) {
                if (instance == null) {
                    instance = new CalrizoAdConfig();
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The value is stored as given, null included.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMachineId() {
        return machineId;
    }
}

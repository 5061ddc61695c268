/*
 * Serializable base holding one cell's network codes, signal readings and timestamps, with
 * defaults such as asuLevel Integer.MAX_VALUE and signalStrength 99 until real values are set.
 */
package unnamed;

import java.io.Serializable;

public abstract class CellInfo implements Serializable {
    private static final long serialVersionUID = 1;
    public int age = 0;
    public int asuLevel = Integer.MAX_VALUE;
    @Deprecated
    public long lastUpdateSystemMills = 0;
    public long lastUpdateUtcMills = 0;
    public String mcc = "";
    public boolean main;
    public String mnc = "";

    public boolean newApi;
    public int signalStrength = 99;
    public long timeStamp;

    public CellInfo(boolean isMain, boolean newAPI) {
        this.main = isMain;
        this.newApi = newAPI;
    }

    /**
     * Copies every instance field declared here, main and newApi included; fields added by
     * subclasses are not touched, and strings are shared by reference.
     */
    public final void copyFrom(CellInfo cellinfo) {
        this.mcc = cellinfo.mcc;
        this.mnc = cellinfo.mnc;
        this.signalStrength = cellinfo.signalStrength;
        this.asuLevel = cellinfo.asuLevel;
        this.lastUpdateSystemMills = cellinfo.lastUpdateSystemMills;
        this.lastUpdateUtcMills = cellinfo.lastUpdateUtcMills;
        this.age = cellinfo.age;
        this.main = cellinfo.main;
        this.newApi = cellinfo.newApi;
        this.timeStamp = cellinfo.timeStamp;
    }
}

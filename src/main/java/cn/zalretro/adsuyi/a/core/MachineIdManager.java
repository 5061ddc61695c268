/*
 * Supplies a device identifier that stays the same across calls and, through SpCache, across
 * restarts. getMachineId checks the in-memory field, then the stored value, and generates and
 * stores a new hashed random value only when both are empty.
 */
package cn.zalretro.adsuyi.a.core;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.zalretro.adsuyi.helper.HashUtil;
import cn.zalretro.adsuyi.helper.RandomStrings;

public class MachineIdManager {
    public String machineId;
    public static MachineIdManager instance;

    public static MachineIdManager getInstance() {
        if(instance == null) {
            synchronized (MachineIdManager.class) {
                if(instance == null) {
                    instance = new MachineIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取唯一id，内部已做sp持久化
     */
    public String getMachineId() {
        // An empty string is treated like a missing value, so each check falls through to the next
        // source.
        if(!TextUtils.isEmpty(machineId)) {
            return machineId;
        }
        //sp缓存的唯一id
        machineId = SpCache.getInstance().getString2("machine", "ADSUYI_MACHINE_ID");
        if(!TextUtils.isEmpty(machineId)) {
            return machineId;
        }
        String value;
        try {
            //生成随机串+开机时长
            value = RandomStrings.randomHex(32) + SystemClock.elapsedRealtime();
            value = HashUtil.hash(value);
        } catch (Exception e) {
            value = HashUtil.hash(RandomStrings.randomHex(32));
        }
        machineId = value;
        //存储
        SpCache.getInstance().putString2("machine", "ADSUYI_MACHINE_ID", machineId);
        return machineId;
    }
}

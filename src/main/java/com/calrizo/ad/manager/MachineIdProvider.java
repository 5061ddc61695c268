/*
 * Supplies one machine id per instance, kept in a field once found. A value from CalrizoAdConfig
 * wins, then the value stored in PrefsStore. Only when both are empty is a new MD5-hashed random
 * id generated and stored. Once a non-empty id is held, later calls return it without reading
 * config or storage.
 */
package com.calrizo.ad.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.calrizo.biz.utils.Md5Util;
import com.calrizo.biz.utils.PrefsStore;
import com.calrizo.biz.utils.UniqueIdUtil;
import com.calrizo.config.CalrizoAdConfig;

public class MachineIdProvider {
    private static MachineIdProvider instance;
    private String machineId;
    public static MachineIdProvider getInstance() {
        if (instance == null) {
            synchronized (MachineIdProvider.class) {
                if (instance == null) {
                    instance = new MachineIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Hashes a random unique id joined with the elapsed realtime clock; if that throws, the hash
     * of a fresh unique id alone is used.
     */
    private String generateMachineId() {
        try {
            String raw = UniqueIdUtil.generate() + SystemClock.elapsedRealtime();
            return Md5Util.md5(raw);
        } catch (Exception e) {
            // 出错时仅使用随机标识
            return Md5Util.md5(UniqueIdUtil.generate());
        }
    }
    public String getMachineId() {
        if (!TextUtils.isEmpty(machineId)) {
            return machineId;
        }
        // 1) 优先使用全局配置中的 machineId
        String configured = CalrizoAdConfig.getInstance().getMachineId();
        if (!TextUtils.isEmpty(configured)) {
            // A configured id is kept only in memory and is never written to PrefsStore, so the
            // stored id stays unchanged.
            machineId = configured;
            return machineId;
        }
        // 2) 从持久化存储读取
        machineId = PrefsStore.getInstance().getString("machine", "CALRIZO_MACHINE_ID");

        if (TextUtils.isEmpty(machineId)) {
            // 3) 若仍为空，生成固定的随机ID 并持久化存储
            machineId = generateMachineId();
            // 保存随机ID
            PrefsStore.getInstance().putString("machine", "CALRIZO_MACHINE_ID", machineId);
        }

        return machineId;
    }
}

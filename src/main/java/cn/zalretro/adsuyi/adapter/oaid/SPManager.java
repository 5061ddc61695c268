/*
 * Wraps SharedPreferences for string reads and writes in private preference files that share a
 * fixed name prefix, using the context from OAIDManager's singleton. Every call fetches the file
 * again, and exceptions are printed and turned into a null result or a no-op.
 */
package cn.zalretro.adsuyi.adapter.oaid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference的封装
 */
public class SPManager {

    /**
     * 单例
     */
    public static SPManager instance;

    /**
     * 获取SP文件
     */
    public static SharedPreferences getPrefs(String fileName) {
        // A null fileName maps to the base file "cn.zalretro.adsuyi"; for example, "oaid" maps to
        // "cn.zalretro.adsuyi.oaid".
        if (fileName == null) {
            return OAIDManager.getInstance().getContext().getSharedPreferences("cn.zalretro.adsuyi", Context.MODE_PRIVATE);
        } else {
            return OAIDManager.getInstance().getContext().getSharedPreferences("cn.zalretro.adsuyi." + fileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取单例
     */
    public static SPManager getInstance() {
        if (instance == null) {
            synchronized (SPManager.class) {
                if (instance == null) {
                    instance = new SPManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取String的值
     */
    public String getString(String fileName, String key) {
        try {
            // Returns null when the key is absent or when any exception occurs.
            return getPrefs(fileName).getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加String值
     */
    public void putString(String fileName, String key, String value) {
        try {
            // apply() commits in memory at once and writes to disk asynchronously, so a following
            // getString already sees the value.
            getPrefs(fileName).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Thin wrapper over Android SharedPreferences. A null uniqueKey selects the base file, any other
 * value selects a separate file with that value as suffix, and the Default methods use the base
 * file. Each getter and putter catches exceptions and prints the stack trace, so failed reads fall
 * back to 0, false or null and failed writes are dropped.
 */
package cn.zalretro.adsuyi.a.core;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalretro.adsuyi.ADSuyiSdk;

public class SpCache {

    /**
     * Example: uniqueKey "ab" opens file cn.zalretro.adsuyi.ab, while null opens
     * cn.zalretro.adsuyi.
     */
    public static SharedPreferences getPrefs(String uniqueKey) {
        return uniqueKey == null
                ? ADSuyiSdk.getInstance().getContext().getSharedPreferences("cn.zalretro.adsuyi", Context.MODE_PRIVATE)
                : ADSuyiSdk.getInstance().getContext().getSharedPreferences("cn.zalretro.adsuyi." + uniqueKey, Context.MODE_PRIVATE);
    }

    public void putBoolean2(String uniqueKey, String key, boolean value) {
        try {
            // apply() updates memory at once and writes to disk in the background, so disk errors
            // never reach this catch.
            getPrefs(uniqueKey).edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putDefaultString(String key, String value) {
        putString2(null, key, value);
    }

    public long getLong2(String uniqueKey, String key) {
        try {
            // A missing key reads as 0, the same value returned on failure, so callers cannot tell
            // the two apart.
            return getPrefs(uniqueKey).getLong(key, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDefaultString(String key) {
        return getString2(null, key);
    }

    public void putString2(String uniqueKey, String key, String value) {
        try {
            getPrefs(uniqueKey).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong2(String uniqueKey, String key, long value) {
        try {
            getPrefs(uniqueKey).edit().putLong(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean2(String uniqueKey, String key) {
        try {
            return getPrefs(uniqueKey).getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getBooleanOrDefault(String uniqueKey, String key, boolean defValue) {
        {
            try {
                return getPrefs(uniqueKey).getBoolean(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    public boolean getDefaultBoolean(String key) {
        return getBoolean2(null, key);
    }

    public void putDefaultBoolean(String key, boolean value) {
        putBoolean2(null, key, value);
    }

    public String getString2(String uniqueKey, String key) {
        try {
            // A missing key and a failure both give null.
            return getPrefs(uniqueKey).getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static SpCache instance;

    /**
     * Lazily creates one shared instance; it holds no state, since every call goes back to
     * getPrefs.
     */
    public static SpCache getInstance() {
        if (instance == null) {
            synchronized (SpCache.class) {
                if (instance == null) {
                    instance = new SpCache();
                }
            }
        }
        return instance;
    }


}

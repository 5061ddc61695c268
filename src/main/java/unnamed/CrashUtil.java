/*
 * Keeps string values in a shared-preferences file, encrypted and then hex-encoded, and keeps
 * plain copies in a static map. putSecureValue caches the value and then writes it; getSecureValue
 * checks the cache first and otherwise hex-decodes and decrypts the stored string. Both methods
 * stop early when the config item or its key is null or empty, and getSecureValue then returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class CrashUtil {
    /**
     * Holds plain values keyed by config key followed by the caller's key, while the preference
     * entry uses the reverse order; for example, config key "a" and key "b" give cache key "ab"
     * and preference name "ba".
     */
    public static final HashMap memoryCache = new HashMap();

    public static String getSecureValue(ConfigItem simpleConf, Context context, String key) {
        String defaultValue = "";
        if (simpleConf == null || TextUtils.isEmpty(simpleConf.getKey())) {
            return null;
        }
        String cacheKey = simpleConf.getKey() + key;
        String result = (String) memoryCache.get(cacheKey);
        // An empty cached string counts as a miss, so the stored value is read again.
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        String nameToUse = new StringBuilder(key).append(simpleConf.getKey()).toString();
        if (context != null && !TextUtils.isEmpty(nameToUse)) {
            byte[] encrypted = CryptoHelper.hexToBytes(context.getSharedPreferences("d7afbc6a38848a6801f6e449f3ec8e53", 0).getString(nameToUse, defaultValue));
            byte[] decrypted = CipherUtil.decrypt(encrypted);
            defaultValue = CryptoHelper.bytesToUtf8(decrypted);
        }
        // Returns an empty string when context is null; a value read from preferences is not put
        // into the cache.
        return defaultValue;
    }

    public static void putSecureValue(Context context, ConfigItem simpleConf, String key, String value) {
        if (simpleConf == null || TextUtils.isEmpty(simpleConf.getKey())) {
            return;
        }
        String prefKey = new StringBuilder(key).append(simpleConf.getKey()).toString();
        String cacheKey = simpleConf.getKey() + key;
        // The value is cached before the checks below, so it reaches the cache even when it is
        // empty or context is null and nothing is written.
        memoryCache.put(cacheKey, value);
        if (context != null && !TextUtils.isEmpty(prefKey) && !TextUtils.isEmpty("d7afbc6a38848a6801f6e449f3ec8e53") && !TextUtils.isEmpty(value)) {
            byte[] data = CryptoHelper.toUtf8Bytes(value);
            byte[] encrypted = CipherUtil.encrypt(data);
            String encoded = CryptoHelper.bytesToHex(encrypted);
            SharedPreferences pref = context.getSharedPreferences("d7afbc6a38848a6801f6e449f3ec8e53", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(prefKey, encoded);
            // commit writes synchronously and returns only after the preferences file is updated.
            editor.commit();
        }
    }
}

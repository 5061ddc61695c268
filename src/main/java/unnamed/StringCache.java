/*
 * Process-wide key-to-string cache in a ConcurrentHashMap. A read returns the stored value, or an
 * empty string on a miss or any error. Writes skip empty keys or values and never replace an
 * existing entry, so the first value stored for a key is kept.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class StringCache {
	public static final Integer ONE = 1;
	public static final Integer TWO = 2;
	public static final Integer THREE = 3;
	public static final Integer FOUR = 4;
	public static final Integer FIVE = 5;
	public static byte[] bytesBuffer = null;

	public static boolean enabled = false;

	public static volatile ConcurrentHashMap cache = new ConcurrentHashMap(8);
	public static boolean initialized = false;

	public static String getCachedValue(String key) {
		String value = "";
		
		try {
			
			synchronized(cache) {
				if (cache != null && cache.containsKey(key)) {
					value = (String)cache.get(key);
				}
			}
			
			return value;
		} catch (Throwable e) {
			return value;
		}
	}
	
	public static void putCachedValue(String key, String value) {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				synchronized(cache) {
					if (cache == null) {
						cache = new ConcurrentHashMap(8);
					}
					// The check and the put happen under the same lock, so when two writers race
					// on one key the later value is dropped.
					if (!cache.containsKey(key)) {
						cache.put(key, value);
					}
				}
			}
		} catch (Throwable e) {

		}

	}
}

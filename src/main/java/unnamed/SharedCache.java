/*
 * Process-wide static ConcurrentHashMap shared by all callers; it rejects null keys and values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
   public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}

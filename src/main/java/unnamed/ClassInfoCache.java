/*
 * Holds one shared default ClassInfo, built once from Object.class with a single entry, plus a
 * per-instance map and atomic reference that both start empty.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClassInfoCache {
    public static final ClassInfo EMPTY_CLASS_INFO;
    public final ArrayMap cache;
    public final AtomicReference reference;

    static {
        // The lone entry is built with an empty list and a null last argument.
        List list = Collections.singletonList(new ClassInfoEntry(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new ProxyInvocationHandler((byte) 5), null));
        ClassInfo info = new ClassInfo(Object.class, Object.class, Object.class, list, null);
        EMPTY_CLASS_INFO = info;
    }

    public ClassInfoCache() {
        this.cache = new ArrayMap();
        this.reference = new AtomicReference();
    }
}

/*
 * Throws IllegalStateException when called off the main thread; on the main thread it returns
 * normally only while the listeners set is empty.
 */
package unnamed;

import dagger.hilt.android.internal.ThreadUtil;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet listeners = new HashSet();

    public final void assertMainThreadIdle() {
        // ThreadUtil looks the main thread up once, then caches it.
        if (ThreadUtil.isMainThread()) {
            Iterator it = listeners.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                throw new ClassCastException();
            }
            return;
        }
        throw new IllegalStateException("Must be called on the Main thread.");
    }
}

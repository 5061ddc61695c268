package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet listeners = new HashSet();

    public final void assertMainThreadIdle() {
        // The main thread is looked up once, then cached.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == MainThreadHolder.mainThread) {
            Iterator it = listeners.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                throw new ClassCastException();
            }
            return;
        }
        // Any other thread fails here with the main-thread message.
        CompatHelper.throwIllegalState("Must be called on the Main thread.");
    }
}

/*
 * Passes start, stop and destroy lifecycle events on to each registered TrackedTarget. Observers
 * sit in a set backed by a WeakHashMap, so an observer that is no longer strongly reachable
 * elsewhere drops out without an explicit removal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleAware {
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        // Loops over the list returned by CoroutineResult.getSnapshot rather than over the live
        // set; onStart and onStop below do the same.
        for (TrackedTarget target : (ArrayList<TrackedTarget>) CoroutineResult.getSnapshot(this.observers)) {
            target.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (TrackedTarget target : (ArrayList<TrackedTarget>) CoroutineResult.getSnapshot(this.observers)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (TrackedTarget target : (ArrayList<TrackedTarget>) CoroutineResult.getSnapshot(this.observers)) {
            target.onStop();
        }
    }
}

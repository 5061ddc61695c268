/*
 * Gate with a single holder: tryAcquire succeeds only while owner is null and then marks it
 * LOCKED, and release clears owner and returns an empty continuation array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExclusiveLock extends PoolGate {
    public final AtomicReference owner = new AtomicReference(null);

    @Override // unnamed.PoolGate
    public final boolean tryAcquire(ObjectPool objectPool) {
        if (this.owner.get() != null) {
            return false;
        }
        this.owner.set(DescriptorParent.LOCKED);
        return true;
    }

    @Override // unnamed.PoolGate
    public final Continuation[] release(ObjectPool objectPool) {
        this.owner.set(null);
        return CoroutineResult.EMPTY;
    }
}

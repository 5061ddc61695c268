/*
 * Link in a waiter chain that forwards dispatch and release calls to the next node and sets the
 * owner lock's owner field to the stored value.
 */
package unnamed;

public final class SyncChainNode implements ResumableWaiter {
    public final Object value;
    public final SyncChainNode next;
    public final OwnedLock owner;

    public SyncChainNode(OwnedLock owner, SyncChainNode next, Object obj) {
        this.owner = owner;
        this.next = next;
        this.value = obj;
    }

    @Override
    public final void onDispatch(MessageSink messageSink, int i) {
        this.next.onDispatch(messageSink, i);
    }

    public final void release(Object obj) {
        // The owner is set before delegating, so it changes even if the next node's release fails.
        OwnedLock.OWNER_UPDATER.set(this.owner, this.value);
        this.next.release(obj);
    }

    public final boolean tryRelease(Object obj, Object obj2) {
        // The owner is updated only after the next node reports success.
        boolean tryRelease = this.next.tryRelease(obj, obj2);
        if (tryRelease) {
            OwnedLock.OWNER_UPDATER.set(this.owner, this.value);
        }
        return tryRelease;
    }
}

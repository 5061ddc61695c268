/*
 * Gate slot for a ReplayBuffer in which a deadline of -1 means free. tryAcquire claims the slot at
 * the buffer's nextTime and lowers minTime to that value when needed. release frees the slot and
 * returns the continuations the buffer drains at the time that was held.
 */
package unnamed;

public final class PendingRequest extends PoolGate {
    public CancellableContinuation2 owner;
    public long deadline = -1L;

    @Override // unnamed.PoolGate
    public final boolean tryAcquire(ObjectPool objectPool) {
        long j;
        ReplayBuffer replayBuffer = (ReplayBuffer) objectPool;
        if (this.deadline >= 0) {
            return false;
        }
        j = replayBuffer.nextTime;
        if (j < replayBuffer.minTime) {
            replayBuffer.minTime = j;
        }
        this.deadline = j;
        return true;
    }

    @Override // unnamed.PoolGate
    public final Continuation[] release(ObjectPool objectPool) {
        ReplayBuffer replayBuffer = (ReplayBuffer) objectPool;
        long j = this.deadline;
        this.deadline = -1L;
        this.owner = null;
        return replayBuffer.drain(j);
    }
}

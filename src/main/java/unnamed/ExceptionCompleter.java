/*
 * Reacts to exceptional completion by working out a cause from the wrapped object and the current
 * job. When w() holds, it first settles the state slot of the wrapped object's
 * ReusableContinuationHolder with lock-free compare-and-swap loops. Only then does it pass the
 * cause to h, and it calls n afterwards when w() is false.
 */
package unnamed;

public final class ExceptionCompleter extends JobStateListener {
    public final y6 future;

    public ExceptionCompleter(y6 cancellableContinuation) {
        this.future = cancellableContinuation;
    }

    @Override
    public final void completeExceptionally(Throwable th) {
        JobHandle job = getJob();
        y6 cancellableContinuation = this.future;
        Throwable cause = cancellableContinuation.q(job);
        if (cancellableContinuation.w()) {
            ReusableContinuationHolder holder = (ReusableContinuationHolder) cancellableContinuation.d;
            long offset = ReusableContinuationHolder.stateOffset;
            claim:
            while (true) {
                // Each pass reads the slot afresh; the inner CAS loops retry only while the slot
                // still holds the value they read, and otherwise come back here.
                Object objectVolatile = UnsafeAccess.unsafe.getObjectVolatile(holder, offset);
                ThreadContextSymbol threadContextSymbol = rl.b;
                if (ip.e(objectVolatile, threadContextSymbol)) {
                    // The slot is claimed: hand the cause over instead of cancelling
                    do {
                        if (UnsafeAccess.unsafe.compareAndSwapObject(holder, ReusableContinuationHolder.stateOffset, threadContextSymbol, cause)) {
                            return;
                        }
                    } while (UnsafeAccess.unsafe.getObjectVolatile(holder, offset) == threadContextSymbol);
                    continue;
                }
                // If the slot already holds a Throwable, the method returns without calling h or
                // n.
                if (objectVolatile instanceof Throwable) {
                    return;
                }
                // Any other value is cleared to null, and only after that CAS succeeds does
                // control leave the loop.
                do {
                    if (UnsafeAccess.unsafe.compareAndSwapObject(holder, ReusableContinuationHolder.stateOffset, objectVolatile, null)) {
                        break claim;
                    }
                } while (UnsafeAccess.unsafe.getObjectVolatile(holder, offset) == objectVolatile);
            }
        }
        cancellableContinuation.h(cause);
        if (!cancellableContinuation.w()) {
            cancellableContinuation.n();
        }
    }
}

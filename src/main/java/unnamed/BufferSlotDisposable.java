/*
 * Removes one entry from a ReplayBuffer when disposed, holding the buffer's lock for the whole
 * check and removal.
 */
package unnamed;

public final class BufferSlotDisposable implements Disposable {

    public final ReplayBuffer buffer;
    public final WaitingContinuation listener;
    public final long index;
    public final Object value;

    public BufferSlotDisposable(ReplayBuffer buffer, long index, Object value, WaitingContinuation listener) {
        this.buffer = buffer;
        this.index = index;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        ReplayBuffer buf = this.buffer;
        synchronized (buf) {
            // An index already before the head has left the buffer, so there is nothing to clear.
            if (this.index < buf.getHeadIndex()) {
                return;
            }
            Object[] buffer = buf.slots;
            buffer.getClass();
            // The slot is found by masking with length - 1, which needs a power-of-two array
            // length; with 8 slots index 13 maps to slot 5. It is only cleared if it still holds
            // this object, then the buffer is trimmed.
            if (buffer[(int) (this.index & buffer.length - 1)] == this) {
                ArrayOps.setElement(buffer, this.index, ArrayOps.EMPTY_SLOT);
                buf.trim();
                return;
            }
        }
    }
}

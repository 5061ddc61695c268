/*
 * Holds one fixed-size block of channel slots, each with an element and a state kept in a single
 * atomic array. States change only through atomic sets and compare-and-set. cancelSlot moves a
 * waiting slot to an interrupted state and clears its element. For receivers, it also reports the
 * cancelled global index back to the owning channel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Segment extends MessageSink {
    public final BufferedChannel list;
    /**
     * Slot i keeps its element at index 2i and its state at 2i+1, as setElement, setState and
     * getState compute.
     */
    public final AtomicReferenceArray states;

    public Segment(long j, Segment segment, BufferedChannel bufferedChannel, int i) {
        super(j, segment, i);
        this.list = bufferedChannel;
        // Each slot holds an element and a state.
        this.states = new AtomicReferenceArray(ChannelSegments.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelSegments.SEGMENT_SIZE;
    }

    @Override
    public final void cancelSlot(int i, CoroutineContext coroutineContext) {
        int segmentSize = ChannelSegments.SEGMENT_SIZE;
        // Indexes from SEGMENT_SIZE upward stand for the sender side of the same slot. With size
        // N, index N+3 is sender slot 3, with its element at 6 and its state at 7.
        boolean isSender = i >= segmentSize;
        if (isSender) {
            i -= segmentSize;
        }
        this.states.get(i * 2);
        while (true) {
            // A failed compare-and-set falls through to the next pass and rereads the state, so a
            // concurrent change is handled by the branches below.
            Object obj = getState(i);
            if ((obj instanceof Emission) || (obj instanceof WrappedEmission)) {
                // Only a slot that still holds a waiter is moved to interrupted. closeSlot then
                // reports the receiver side to the channel and only cleans the sender side.
                if (casState(i, obj, isSender ? ChannelSegments.INTERRUPTED_SEND : ChannelSegments.INTERRUPTED_RCV)) {
                    setElement(i, null);
                    closeSlot(i, !isSender);
                    if (isSender) {
                        BufferedChannel bufferedChannel = this.list;
                        bufferedChannel.getClass();
                        return;
                    }
                    return;
                }
            } else if (obj == ChannelSegments.INTERRUPTED_SEND || obj == ChannelSegments.INTERRUPTED_RCV) {
                // Already interrupted: the element is cleared, but closeSlot is not called again.
                setElement(i, null);
                if (isSender) {
                    BufferedChannel bufferedChannel2 = this.list;
                    bufferedChannel2.getClass();
                    return;
                }
                return;
            } else {
                // A resumption is in progress; read the state again.
                if (obj == ChannelSegments.RESUMING_BY_EB || obj == ChannelSegments.RESUMING_BY_RCV) {
                    continue;
                }
                // Completed, buffered or closed slots are left untouched.
                if (obj == ChannelSegments.DONE_RCV || obj == ChannelSegments.BUFFERED || obj == ChannelSegments.CHANNEL_CLOSED) {
                    return;
                }
                Preconditions.throwIllegalStateWithPrefix(obj, "unexpected state: ");
                return;
            }
        }
    }

    /**
     * Retries while the state still equals the expected value, so false means another thread
     * changed it first.
     */
    public final boolean casState(int i, Object obj, Object obj2) {
        int i2 = (i * 2) + 1;
        do {
            AtomicReferenceArray atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (this.states.get(i2) == obj);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void closeSlot(int i, boolean z) {
        if (z) {
            BufferedChannel bufferedChannel = this.list;
            bufferedChannel.getClass();
            long j = ChannelSegments.SEGMENT_SIZE;
            // The global index is id times SEGMENT_SIZE plus i; segment 2 with size N and slot 5
            // gives 2N+5.
            bufferedChannel.onCancelledReceive((this.id * j) + i);
        }
        onSlotCleaned();
    }

    public final void setElement(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}

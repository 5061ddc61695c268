/*
 * Hands out reusable slots from a growable array and takes them back, with size counting the slots
 * in use.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {
    public int nextIndex;
    public PoolSlot[] pool;
    public int size;

    public PoolSlot[] createArray() {
        return new DefaultSlot[2];
    }

    public PoolSlot createItem() {
        return new DefaultSlot();
    }

    /**
     * The array starts at two slots and doubles when size reaches its length, for example from 2
     * to 4. The scan starts at nextIndex, wraps to 0 at the end and creates missing slots on the
     * way. It stops at the first slot whose tryAllocate succeeds and leaves nextIndex just past
     * that slot.
     */
    public final PoolSlot acquire() {
        PoolSlot slot;
        synchronized (this) {
            PoolSlot[] slots = this.pool;
            if (slots == null) {
                slots = createArray();
                this.pool = slots;
            } else if (this.size >= slots.length) {
                // Grow the pool to twice its size when every slot is taken
                slots = (PoolSlot[]) Arrays.copyOf(slots, slots.length * 2);
                this.pool = slots;
            }
            int index = this.nextIndex;
            do {
                slot = slots[index];
                if (slot == null) {
                    slot = createItem();
                    slots[index] = slot;
                }
                index++;
                if (index >= slots.length) {
                    index = 0;
                }
            } while (!slot.tryAllocate(this));
            this.nextIndex = index;
            this.size++;
        }
        return slot;
    }

    public final void release(PoolSlot slot) {
        Resumable[] waiters;
        synchronized (this) {
            // When the last slot in use is returned, the next scan restarts at index 0.
            int i = this.size - 1;
            this.size = i;
            if (i == 0) {
                this.nextIndex = 0;
            }
            waiters = slot.free(this);
        }
        // Waiters returned by free are resumed after the lock is released, so resumed code does
        // not run while the pool is locked; null entries are skipped.
        for (Resumable waiter : waiters) {
            if (waiter != null) {
                waiter.resumeWith(UnitValue.INSTANCE);
            }
        }
    }
}

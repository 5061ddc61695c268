/*
 * Keeps HeapNode objects as an array-backed binary min-heap ordered by compareTo, with each node
 * storing its own array slot in index and its owning queue. The element count lives in a volatile
 * int read and written through Unsafe at an offset found once in the static initializer. offer
 * appends at the end and sifts up; removeAt moves the last node into the freed slot and sifts it
 * up or down, then detaches the removed node.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {
    public static final long SIZE_OFFSET;
    public HeapNode[] heap;
    private volatile int _size$volatile;

    static {
        try {
            SIZE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(BinaryHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    public final void offer(final HeapNode node) {
        // The cast means only a ScheduledTaskQueue subclass can call this without a
        // ClassCastException.
        node.setOwner((ScheduledTaskQueue) this);
        HeapNode[] heap = this.heap;
        if (heap != null) {
            if (this.size() >= heap.length) {
                // Doubles capacity when full, starting from 4 slots: 4, 8, 16 and so on.
                heap = Arrays.copyOf(heap, this.size() * 2);
                this.heap = heap;
            }
        } else {
            heap = new HeapNode[4];
            this.heap = heap;
        }
        int n = this.size();
        UnsafeAccess.UNSAFE.putIntVolatile((Object) this, SIZE_OFFSET, n + 1);

        heap[n] = node;
        node.index = n;
        this.siftUp(n);
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, SIZE_OFFSET);
    }

    /**
     * Besides exchanging the slots, rewrites both nodes' index fields so each index keeps matching
     * its array position.
     */
    public final void swap(final int n, final int n2) {
        final HeapNode[] array = this.heap;
        final HeapNode first = array[n2];
        final HeapNode second = array[n];
        array[n] = first;
        array[n2] = second;
        first.index = n;
        second.index = n2;
    }

    public final void siftUp(int n) {
        while (n > 0) {
            final HeapNode[] heap = this.heap;
            // Parent of slot n is (n - 1) / 2; for example slot 5 has parent 2 and slot 2 has
            // parent 0.
            final int n2 = (n - 1) / 2;
            if (heap[n2].compareTo(heap[n]) <= 0) {
                break;
            }
            this.swap(n, n2);
            n = n2;
        }
    }

    public final HeapNode removeAt(int n) {
        final HeapNode[] array = this.heap;
        // After this decrement size() is the old last slot; when n equals it, no reordering is
        // needed and that node is simply detached below.
        UnsafeAccess.UNSAFE.putIntVolatile((Object) this, SIZE_OFFSET, this.size() - 1);
        reorder:
        if (n < this.size()) {
            this.swap(n, this.size());
            final int n3 = (n - 1) / 2;
            // The moved-in last node may be smaller than its new parent, in which case it goes up
            // instead of down.
            if (n > 0 && array[n].compareTo(array[n3]) < 0) {
                this.swap(n, n3);
                this.siftUp(n3);
                break reorder;
            }
            // move the node down while a child is smaller
            while (true) {
                // Children of n are 2n + 1 and 2n + 2; the smaller child is chosen, with ties
                // going to the left one.
                int n2 = n * 2 + 1;
                if (n2 >= this.size()) {
                    break;
                }
                final HeapNode[] array2 = this.heap;
                int n4 = n2 + 1;
                if (n4 >= this.size() || array2[n4].compareTo(array2[n2]) >= 0) {
                    n4 = n2;
                }
                if (array2[n].compareTo(array2[n4]) <= 0) {
                    break;
                }
                this.swap(n, n4);
                n = n4;
            }
        }
        // The target node now sits in the old last slot, which is cleared and returned with its
        // owner unset and index -1.
        final HeapNode removed = array[this.size()];
        removed.setOwner(null);
        removed.index = -1;
        array[this.size()] = null;
        return removed;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

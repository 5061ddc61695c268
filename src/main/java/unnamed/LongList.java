/*
 * Holds a growable array of longs with a separate logical size, and gives out a trimmed copy as
 * its value.
 */
package unnamed;

import java.util.Arrays;

public final class LongList extends Counter {

    public long[] values;
    public int size;

    @Override
    public final Object getValue() {
        return Arrays.copyOf(values, size);
    }

    @Override
    public final void setCount(int elementCount) {
        long[] current = this.values;
        // The new capacity is the larger of double the length and elementCount (length 4 asked for
        // 5 gives 8, asked for 20 gives 20); size stays the same.
        if (current.length < elementCount) {
            int doubled = current.length * 2;
            this.values = Arrays.copyOf(current, elementCount < doubled ? doubled : elementCount);
        }
    }

    @Override
    public final int getCount() {
        return size;
    }

}

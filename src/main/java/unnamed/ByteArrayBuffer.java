/*
 * Collects bytes in a backing array whose first count entries hold data, and getValue returns a
 * copy trimmed to exactly those entries.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable byte array builder.
 */
public final class ByteArrayBuffer extends Counter {
    public byte[] data;
    public int count;

    @Override
    public final Object getValue() {
        return Arrays.copyOf(this.data, this.count);
    }

    @Override
    public final void setCount(int newCount) {
        // Only grows capacity, to the larger of newCount and double the length. Length 8 with
        // newCount 10 becomes 16, while newCount 40 becomes 40; count is left unchanged.
        byte[] current = this.data;
        if (current.length < newCount) {
            int length = current.length * 2;
            if (newCount < length) {
                newCount = length;
            }
            this.data = Arrays.copyOf(current, newCount);
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}

/*
 * Keeps chars in a buffer whose first length entries form the value, and grows the buffer's
 * capacity on request.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends Counter {
    public char[] buffer;
    public int length;

    @Override // unnamed.Counter
    public final Object getValue() {
        // Copies only the first length chars, so the returned array does not change when buffer is
        // written later.
        return Arrays.copyOf(this.buffer, this.length);
    }

    @Override // unnamed.Counter
    public final int getCount() {
        return this.length;
    }

    @Override // unnamed.Counter
    public final void setCount(int i) {
        char[] current = this.buffer;
        // Grows only when capacity is below i. The new size is the larger of i and double the old
        // size: a 10-char buffer asked for 15 becomes 20, and asked for 25 becomes 25.
        if (current.length < i) {
            int length = current.length;
            int doubled = length * 2;
            if (i >= doubled) {
                length = i;
            } else {
                length = doubled;
            }
            this.buffer = Arrays.copyOf(current, length);
        }
    }
}

/*
 * Collects booleans into a growable array and hands out a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuilder extends Counter {
    public boolean[] values;
    public int size;

    @Override
    public final Object getValue() {
        Object build;
        build = Arrays.copyOf(values, size);
        return build;
    }

    @Override
    public final int getCount() {
        return size;
    }

    @Override
    public final void setCount(int i) {
        boolean[] data = this.values;
        // Grows capacity only, to at least double the old length; for example, length 4 with a
        // request of 5 gives 8, and a request of 20 gives 20.
        if (data.length < i) {
            int growSize = data.length * 2;
            if (i < growSize) {
                i = growSize;
            }
            this.values = Arrays.copyOf(data, i);
        }
    }
}

/*
 * A growable float buffer whose getValue returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class FloatListBuilder extends Counter {
    public float[] values;
    public int size;

    @Override
    public final int getCount() {
        return this.size;
    }

    @Override
    public final void setCount(int capacity) {
        // grow to at least the requested capacity, doubling when that is larger
        float[] values = this.values;
        // A length of 4 asked for 5 grows to 8, while asked for 20 it grows to 20. The size field
        // is not changed here.
        if (values.length < capacity) {
            int doubled = values.length * 2;
            if (capacity < doubled) {
                capacity = doubled;
            }

            this.values = Arrays.copyOf(values, capacity);
        }

    }

    @Override
    public final Object getValue() {
        return Arrays.copyOf(this.values, this.size);
    }
}

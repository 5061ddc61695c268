/*
 * Growable buffer of doubles in which size counts the used slots, while values may hold spare
 * capacity beyond it.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleList extends Counter {
    public double[] values;
    public int size;

    /**
     * @return 내용
     */
    @Override
    public final Object getValue() {
        return Arrays.copyOf(values, size);
    }

    /**
     * 용량 확보
     */
    @Override
    public final void setCount(int n) {
        double[] values = this.values;
        // Grows the array to at least n, doubling when that is larger: with length 4, n = 5 gives
        // 8 and n = 20 gives 20. The array never shrinks.
        if (values.length < n) {
            int n2 = values.length * 2;
            if (n < n2) {
                n = n2;
            }
            this.values = Arrays.copyOf(values, n);
        }
    }

    /**
     * @return 항목 개수
     */
    @Override
    public final int getCount() {
        return size;
    }
}

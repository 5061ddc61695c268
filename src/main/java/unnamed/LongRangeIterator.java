/*
 * Iterates a stepped long progression from start toward an inclusive end. hasNextValue says
 * whether an element remains and nextValue holds the one to return next; on reaching the end value
 * the flag is cleared instead of stepping further.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long endValue;
    public boolean hasNextValue = false;
    public long nextValue = 0L;

    public LongRangeIterator(long start, long endInclusive, long step) {
        this.step = step;
        this.endValue = endInclusive;
        boolean hasElements = false;
        // When step points away from the end, the range is empty and nextValue is parked on the
        // end, so the first nextLong call throws NoSuchElementException.
        if (step > 0L ? start <= endInclusive : start >= endInclusive) {
            hasElements = true;
        }
        hasNextValue = hasElements;

        long first;
        if (hasElements) {
            first = start;
        } else {
            first = endInclusive;
        }
        nextValue = first;
    }

    @Override
    public final boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public final long nextLong() {
        long value = nextValue;
        // E.g. start 1, end 7, step 3: calls return 1 and 4 by stepping, then 7 clears
        // hasNextValue, and one more call throws NoSuchElementException.
        if (value == endValue) {
            if (hasNextValue) {
                hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            nextValue = value + step;
        }

        return value;
    }
}

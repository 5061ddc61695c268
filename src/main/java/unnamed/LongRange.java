/*
 * Closed range of longs with step 1, where any start above the end makes it empty.
 */
package unnamed;

public final class LongRange extends LongStepSequence implements BoundedRange {
    /**
     * 1..0 is the canonical empty range.
     */
    public static final LongRange EMPTY = new LongRange(1, 0);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds; for example, 5..1 equals EMPTY.
        if (isEmpty() && ((LongRange) other).isEmpty()) {
            return true;
        }
        return this.first == ((LongRange) other).first && this.last == ((LongRange) other).last;
    }

    @Override
    public final Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final Comparable getStart() {
        return first;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, keeping hashCode consistent with equals.
            return -1;
        }
        return Long.hashCode(first) * 31 + Long.hashCode(last);
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}

/*
 * Time mark that holds a raw monotonic reading, treated as nanoseconds. Marks are compared by the
 * sign of the duration between their readings, and the readings Long.MAX_VALUE and Long.MIN_VALUE
 * count as infinite. plus builds a new mark through SaturatedMath.addDurations, and equality and
 * hashing use the reading alone.
 */
package unnamed;

public final class ValueTimeMark implements ComparableMark {
    public final long reading;

    public ValueTimeMark(long reading) {
        this.reading = reading;
    }

    /**
     * Returns the sign of this minus other (negative, zero or positive) by comparing the computed
     * duration with zero.
     */
    public final int differenceFrom(ComparableMark other) {
        long reading = this.reading;
        // Marks of another class share no reading scale, so comparing with one throws
        // IllegalArgumentException.
        if (!(other instanceof ValueTimeMark)) {
            throw new IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: "
                    + String.valueOf("ValueTimeMark(reading=" + reading + ")") + " and " + other);
        }
        long otherReading = ((ValueTimeMark) other).reading;
        int sourceState = MonotonicSource.state;
        long difference;
        // readings of Long.MAX_VALUE and Long.MIN_VALUE stand for infinite marks
        if ((otherReading - 1L | 1L) == Long.MAX_VALUE) {
            // Two equal infinite readings compare as equal. Otherwise an infinite other puts this
            // mark on the opposite side: other at Long.MAX_VALUE gives minus infinity, so this
            // mark sorts first.
            if (reading == otherReading) {
                DurationCompanion companion = DurationKt.Companion;
                difference = 0L;
            } else {
                difference = DurationKt.negate(otherReading < 0L ? DurationKt.NEG_INFINITE : DurationKt.INFINITE);
            }
        } else if ((reading - 1L | 1L) == Long.MAX_VALUE) {
            difference = reading < 0L ? DurationKt.NEG_INFINITE : DurationKt.INFINITE;
        } else {
            long rawDifference = reading - otherReading;
            TimeUnit nanos = TimeUnit.NANOSECONDS;
            // on overflow, subtract whole milliseconds and the remainders separately
            if (((rawDifference ^ reading) & ~(rawDifference ^ otherReading)) < 0L) {
                TimeUnit millis = TimeUnit.MILLISECONDS;
                if (nanos.compareTo(millis) < 0) {
                    // Splitting each reading into whole milliseconds and a remainder keeps both
                    // subtractions in range. With 1,000,000 units per millisecond, 9e18 and -1e18
                    // give 1e13 ms plus a zero remainder.
                    long unitsPerMilli = nanos.getTimeUnit().convert(1L, millis.getTimeUnit());
                    long wholeMillis = reading / unitsPerMilli - otherReading / unitsPerMilli;
                    long remainder = reading % unitsPerMilli - otherReading % unitsPerMilli;
                    DurationCompanion companion = DurationKt.Companion;
                    difference = DurationKt.plus(CoroutineHelpersKt.toDuration(wholeMillis, millis),
                            CoroutineHelpersKt.toDuration(remainder, nanos));
                } else {
                    difference = DurationKt.negate(rawDifference < 0L ? DurationKt.NEG_INFINITE : DurationKt.INFINITE);
                }
            } else {
                // No overflow, so the raw difference converts directly as nanoseconds.
                difference = CoroutineHelpersKt.toDuration(rawDifference, nanos);
            }
        }
        return DurationKt.compare(difference, 0L);
    }

    /**
     * Returns a new mark; this one is unchanged.
     */
    public final ValueTimeMark plus(long duration) {
        int sourceState = MonotonicSource.state;
        long sum = SaturatedMath.addDurations(this.reading, duration);
        return new ValueTimeMark(sum);
    }

    /**
     * Ordering goes through differenceFrom, so a ComparableMark of another class throws
     * IllegalArgumentException and any other object throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        return differenceFrom((ComparableMark) other);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal readings also give zero from compareTo, so equals agrees with the ordering.
        if (other instanceof ValueTimeMark) {
            long otherReading = ((ValueTimeMark) other).reading;
            if (this.reading == otherReading) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + reading + ")";
    }
}

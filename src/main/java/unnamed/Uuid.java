/*
 * An immutable 128-bit identifier held as two longs. It provides unsigned ordering, value equality
 * and hyphenated hex text, and it serializes only through a UuidProxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public static final Uuid NIL;
    private final long leastSignificantBits;
    private final long mostSignificantBits;

    /**
     * Serialization writes a UuidProxy carrying both halves in place of this object.
     */
    private final Object writeReplace() {
        return new UuidProxy(this.mostSignificantBits, this.leastSignificantBits);
    }

    /**
     * Any stream that encodes a Uuid's own fields is rejected, so the proxy written by
     * writeReplace is the only form that can be read back.
     */
    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    @Override
    public final int compareTo(Object object) {
        Uuid other = (Uuid)object;
        other.getClass();
        long most = this.mostSignificantBits;
        long otherMost = other.mostSignificantBits;
        int result;
        // unsigned comparison, most significant half first
        if (most != otherMost) {
            // XOR with Long.MIN_VALUE flips the sign bit, so a signed compare orders the values as
            // unsigned. For example, -1 becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so
            // all-ones sorts after zero.
            result = Long.compare(most ^ Long.MIN_VALUE, otherMost ^ Long.MIN_VALUE);
        } else {
            result = Long.compare(this.leastSignificantBits ^ Long.MIN_VALUE, other.leastSignificantBits ^ Long.MIN_VALUE);
        }

        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Uuid)) {
            return false;
        } else {
            long most = this.mostSignificantBits;
            Uuid other = (Uuid) object;
            if (most == other.mostSignificantBits) {
                long least = this.leastSignificantBits;
                long otherLeast = other.leastSignificantBits;
                return least == otherLeast;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        long most = this.mostSignificantBits;
        long least = this.leastSignificantBits;
        // Long.hashCode folds the high and low 32 bits of the XOR. Equal Uuids always hash alike,
        // and swapping the two halves gives the same hash.
        return Long.hashCode(most ^ least);
    }

    @Override
    public final String toString() {
        // 8-4-4-4-12 hex digits separated by '-'
        byte[] chars = new byte[36];
        HexUtils.writeHex(this.mostSignificantBits, chars, 0, 0, 4);
        // Byte 45 is '-'. Separators sit at indices 8, 13, 18 and 23, so the groups start at 0, 9,
        // 14, 19 and 24; the first three come from the most significant half and the last two from
        // the least.
        chars[8] = 45;
        HexUtils.writeHex(this.mostSignificantBits, chars, 9, 4, 6);
        chars[13] = 45;
        HexUtils.writeHex(this.mostSignificantBits, chars, 14, 6, 8);
        chars[18] = 45;
        HexUtils.writeHex(this.leastSignificantBits, chars, 19, 0, 2);
        chars[23] = 45;
        HexUtils.writeHex(this.leastSignificantBits, chars, 24, 2, 8);
        return new String(chars, Encodings.CHARSET);
    }

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    static {
        NIL = new Uuid(0L, 0L);
    }
}

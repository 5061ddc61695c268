/*
 * Writes byte, short, int and long values as unsigned decimal text to a JSON writer. With
 * forceQuoting the text goes through writeString; otherwise it is written raw to the sink.
 */
package unnamed;

public final class UnsignedWriter extends StreamEncoder {
    public final boolean forceQuoting;

    public UnsignedWriter(JsonWriter jsonWriter, boolean forceQuoting) {
        super(jsonWriter);
        this.forceQuoting = forceQuoting;
    }

    @Override
    public final void writeByte(byte b) {
        if (this.forceQuoting) {
            // Masking with 255 reads the byte as unsigned: -1 becomes 255 and -128 becomes 128.
            writeString(String.valueOf(b & 255));
            return;
        }
        String valueOf = String.valueOf(b & 255);
        valueOf.getClass();
        ((JsonWriter) this.sink).write(valueOf);
    }

    @Override
    public final void writeInt(int i) {
        if (this.forceQuoting) {
            // Masking into a long drops the sign extension, so int -1 becomes 4294967295.
            writeString(Long.toString(i & 4294967295L, 10));
            return;
        }
        String text = Long.toString(i & 4294967295L, 10);
        text.getClass();
        ((JsonWriter) this.sink).write(text);
    }

    @Override
    public final void writeLong(long value) {
        String str;
        if (this.forceQuoting) {
            if (value == 0) {
                str = "0";
            } else if (value > 0) {
                str = Long.toString(value, 10);
            } else {
                // Unsigned decimal of a value with the top bit set.
                char[] digits = new char[64];
                // An unsigned shift right by one, then division by 5, gives the unsigned value
                // divided by 10 without overflow. The last digit is what remains after subtracting
                // ten times that quotient, in wrapping arithmetic. For -1, read as
                // 18446744073709551615, the quotient is 1844674407370955161 and the digit is 5.
                long quotient = (value >>> 1) / 5;
                digits[63] = Character.forDigit((int) (value - (quotient * 10)), 10);
                int i = 63;
                while (quotient > 0) {
                    i--;
                    digits[i] = Character.forDigit((int) (quotient % 10), 10);
                    quotient /= 10;
                }
                // Digits fill the array from its end backward; 64 slots exceed the 20 digits any
                // unsigned long needs.
                str = new String(digits, i, 64 - i);
            }
            writeString(str);
            return;
        }
        // Same conversion as above, but the text is written raw to the sink instead of through
        // writeString.
        if (value == 0) {
            str = "0";
        } else if (value > 0) {
            str = Long.toString(value, 10);
        } else {
            char[] digits2 = new char[64];
            long quotient2 = (value >>> 1) / 5;
            digits2[63] = Character.forDigit((int) (value - (quotient2 * 10)), 10);
            int i2 = 63;
            while (quotient2 > 0) {
                i2--;
                digits2[i2] = Character.forDigit((int) (quotient2 % 10), 10);
                quotient2 /= 10;
            }
            str = new String(digits2, i2, 64 - i2);
        }
        str.getClass();
        ((JsonWriter) this.sink).write(str);
    }

    @Override
    public final void writeShort(short s) {
        if (this.forceQuoting) {
            // Masking with 65535 reads the short as unsigned, so -1 becomes 65535.
            writeString(String.valueOf(s & 65535));
            return;
        }
        String valueOf = String.valueOf(s & 65535);
        valueOf.getClass();
        ((JsonWriter) this.sink).write(valueOf);
    }
}

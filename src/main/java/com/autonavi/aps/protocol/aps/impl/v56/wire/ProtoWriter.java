/*
 * Serializes values into an in-memory buffer in the protocol buffer wire format: each field method
 * writes a tag varint (field number shifted left three bits, OR'd with the wire type) and then the
 * encoded value. Integers become base-128 varints, strings are hand-encoded to UTF-8, and byte
 * arrays, strings and nested messages are written length-prefixed. Nested messages are first
 * serialized into a separate writer so their length is known before the prefix is written. Callers
 * read the result with toByteArray once all fields are written.
 */
package com.autonavi.aps.protocol.aps.impl.v56.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import unnamed.EmptyIterators;
import unnamed.ExceptionThrower;

public class ProtoWriter {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Accumulates every byte written; output is only ever appended.
     */
    private ByteArrayOutputStream buffer;

    public ProtoWriter() {
        this.buffer = new ByteArrayOutputStream();
    }

    // Encodes the string as UTF-8 and writes it with a varint length prefix.
    public final void writeString(String name) throws IOException {
        // Three bytes per UTF-16 char is the worst case: a BMP char needs at most three, and a
        // surrogate pair (two chars) needs four.
        int capacity = name.length() * 3;
        byte[] bytes = new byte[capacity];
        int length = name.length();
        int i;
        // Fast path copies leading ASCII chars at one byte each; if the whole string is ASCII,
        // length stays name.length() and the encoding loop is skipped.
        for (i = 0; i < length && i < capacity; i++) {
            char c = name.charAt(i);
            if (c >= '\u0080') {
                break;
            }
            bytes[i] = (byte) c;
        }
        if (i != length) {
            // end tracks the next free byte; from the first non-ASCII char on, each char takes a
            // variable number of bytes.
            int end = i;
            for (; i < length; i++) {
                char value = name.charAt(i);
                if (value < '\u0080' && end < capacity) {
                    bytes[end] = (byte) value;
                    end++;
                } else if (value < '\u0800' && end <= capacity - 2) {
                    // Two-byte form for U+0080..U+07FF, e.g. 'é' (U+00E9) gives 0xC3 0xA9; the
                    // byte cast keeps only the low eight bits of the mask, giving the 110xxxxx
                    // prefix.
                    bytes[end] = (byte) ((value >>> 6) | 960);
                    bytes[end + 1] = (byte) ((value & 63) | 128);
                    end += 2;
                } else if ((value >= '\ud800' && '\udfff' >= value) || end > capacity - 3) {
                    if (end <= capacity - 4) {
                        i++;
                        if (i != name.length()) {
                            char low = name.charAt(i);
                            // A matching high/low pair combines into one code point written as
                            // four bytes, e.g. U+1F600 gives F0 9F 98 80.
                            if (Character.isSurrogatePair(value, low)) {
                                int cp = Character.toCodePoint(value, low);
                                bytes[end] = (byte) ((cp >>> 18) | 240);
                                bytes[end + 1] = (byte) (((cp >>> 12) & 63) | 128);
                                bytes[end + 2] = (byte) (((cp >>> 6) & 63) | 128);
                                bytes[end + 3] = (byte) ((cp & 63) | 128);
                                end += 4;
                                continue;
                            }
                        }
                        // A surrogate with no matching partner, including one at the end of the
                        // string, is reported and the method returns without writing any bytes.
                        ExceptionThrower.raise("utf16Length");
                        return;
                    }
                    if ('\ud800' <= value && value <= '\udfff') {
                        i++;
                        if (i == name.length() || !Character.isSurrogatePair(value, name.charAt(i))) {
                            ExceptionThrower.raise("utf16Length");
                            return;
                        }
                    }
                    EmptyIterators.throwWriteFailure(value, end);
                    return;
                } else {
                    // Remaining chars get the three-byte form, e.g. '€' (U+20AC) gives E2 82 AC.
                    bytes[end] = (byte) ((value >>> 12) | 480);
                    bytes[end + 1] = (byte) (((value >>> 6) & 63) | 128);
                    bytes[end + 2] = (byte) ((value & 63) | 128);
                    end += 3;
                }
            }
            // Only the first end bytes of the array are filled, so the prefix uses the encoded
            // byte count rather than the char count.
            length = end;
        }
        writeBytesRange(bytes, 0, length);
    }

    public final void writeVarint32(int value) throws IOException {
        // Emits 7 bits per byte, lowest group first, with the high bit set while more follow; 300
        // gives 0xAC 0x02. The unsigned shift makes any negative int take five bytes.
        while ((value & -128) != 0) {
            this.buffer.write((byte) ((value & 127) | 128));
            value >>>= 7;
        }
        this.buffer.write((byte) value);
    }

    public final void writeBytes(byte[] value) throws IOException {
        writeVarint32(value.length);
        int length = value.length;
        this.buffer.write(value, 0, length);
    }

    public final void writeBytesRange(byte[] value, int offset, int length) throws IOException {
        writeVarint32(length);
        this.buffer.write(value, offset, length);
    }

    public final void writeStringField(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeString(value);
    }

    public final void writeInt32Field(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt32(value);
    }

    public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeVarint32(value);
    }

    public final void writeSInt32Field(int fieldNumber, int value) throws IOException {
        // ZigZag maps small magnitudes to short varints: 0→0, -1→1, 1→2, -2→3.
        writeUInt32Field(fieldNumber, zigZagEncode(value));
    }

    public static int zigZagEncode(int n) {
        // n >> 31 is all ones for negatives, flipping the bits of n << 1; for -2, -4 ^ -1 = 3.
        return (n >> 31) ^ (n << 1);
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        // Field 1 with wire type 2 gives the single byte 0x0A.
        writeVarint32((fieldNumber << 3) | wireType);
    }

    public void writeInt32(int value) throws IOException {
        if (value >= 0) {
            writeVarint32(value);
        } else {
            writeVarint64((long) value);
        }
    }

    public final void writeVarint64(long value) throws IOException {
        // Same scheme as the 32-bit form on a long; -1 takes ten bytes.
        while ((-128 & value) != 0) {
            this.buffer.write((byte) ((((int) value) & 127) | 128));
            value >>>= 7;
        }
        this.buffer.write((byte) ((int) value));
    }

    public final void writeInt64Field(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeVarint64(value);
    }

    public final void writeVarint64Field(int fieldNumber, long value) throws IOException {
        writeInt64Field(fieldNumber, value);
    }

    public final void writeBytesField(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, 2);
        writeBytes(value);
    }

    public final void writeMessageField(int fieldNumber, MessageMerger messageLite) throws IOException {
        writeTag(fieldNumber, 2);
        writeMessage(messageLite);
    }

    public final void writeMessage(MessageMerger messageLite) throws IOException {
        // Encoding into a separate writer gives the complete byte count for the length prefix
        // before any message bytes reach this buffer.
        ProtoWriter writer = new ProtoWriter();
        messageLite.writeToSafely(writer);
        writeBytes(writer.buffer.toByteArray());
    }

    public byte[] toByteArray() {
        // Returns a copy of everything written so far; later writes do not change it.
        return this.buffer.toByteArray();
    }
}

/*
 * Static helpers for null-or-empty checks on strings and byte arrays, for parsing a 12-digit hex
 * string into a 48-bit long, and for packing small bit fields or eight bytes into a byte or a
 * long. parseHex and unpackLong both hold a 48-bit value in the low bits of a long.
 */
package com.autonavi.aps.protocol.aps.common.codec;

import java.nio.charset.Charset;

public class ByteUtils {

	static {
		Charset.forName("UTF-8");
	}

	public static boolean isNotEmpty(byte[] bytes) {

		return !isNullOrEmpty(bytes);
	}

	public static boolean isNotEmpty(String string) {

		return !isNullOrEmpty(string);
	}

	public static boolean isNullOrEmpty(String string) {

		return string == null || string.isEmpty();
	}

	public static boolean isNullOrEmpty(byte[] bytes) {

		return bytes == null || bytes.length == 0;
	}

	/**
	 * Scans right to left, adding each digit's value shifted 4 bits further than the last, and
	 * skips ':' and '|'. It returns -1 for null or empty input, for any other character, or for
	 * any digit count but 12. For example, "01:02:03:04:05:06" gives 0x010203040506.
	 */
	public static long parseHex(String string) {
		if (isNullOrEmpty(string))
			return -1L;

		int shift = 0;
		long result = 0;

		long offset;
		for (int i = string.length() - 1; i >= 0; i--) {
			long v = string.charAt(i);

			// Char codes 48..57 are '0'..'9'; subtracting 87 or 55 maps 'a'..'f' or 'A'..'F' to
			// 10..15.
			if (v < 48 || v > 57) {
				if ((v >= 97 && v <= 102)) {
					offset = 87;
				} else if (v >= 65 && v <= 70) {
					offset = 55;
				} else if (v != ':' && v != '|') {
					return -1L;
				} else {
					continue;
				}
			} else {
				offset = 48;
			}

			result += ((v - offset) << shift);
			shift += 4;
		}

		if (shift != 48)
			return -1L;
		return result;
	}

	/**
	 * Inputs are ORed without masking, so each must fit its slot to be recoverable; e.g. byte1=1,
	 * byte2=1, short3=2 gives 0x23.
	 */
	public static byte packShortBits(byte byte1, byte byte2, short short3) {

		return (byte) ((short3 << 0x4) | (byte1 << 0x1) | byte2);
	}
	
	public static byte packByteBits(byte byte1, byte byte2, byte byte3) {

		return (byte) ((byte1 << 0x2) | (byte2 << 0x1) | byte3);
	}

	public static long packLong(byte byte0, byte byte1, byte byte2,
			byte byte3, byte byte4, byte byte5, byte byte6, byte byte7) {

		// Big-endian: byte0 lands in the top 8 bits, and the 0xFF mask stops a negative byte from
		// sign-extending over the higher bytes.
		return ((byte0 & 0xFFL) << 0x38) | ((byte1 & 0xFFL) << 0x30)
				| ((byte2 & 0xFFL) << 0x28) | ((byte3 & 0xFFL) << 0x20)
				| ((byte4 & 0xFFL) << 0x18) | ((byte5 & 0xFFL) << 0x10)
				| ((byte6 & 0xFFL) << 8) | (byte7 & 0xFFL);
	}

	public static long unpackLong(byte[] bytes) {

		// Reads bytes[0..5] as a big-endian 48-bit value, so the array needs at least six bytes.
		return packLong((byte) 0, (byte) 0, bytes[0], bytes[1], bytes[2],
				bytes[3], bytes[4], bytes[5]);
	}
}

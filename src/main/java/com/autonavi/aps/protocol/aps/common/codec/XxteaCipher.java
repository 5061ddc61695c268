/*
 * Decrypts byte arrays with an XXTEA-style cipher. Data and key are packed little-endian into int
 * words, the words are run back through the rounds, and the result is unpacked to bytes. Trailing
 * padding is then cut using a count byte found near the end.
 */
package com.autonavi.aps.protocol.aps.common.codec;

public class XxteaCipher {
	public static int[] decryptWords(int[] v, int[] k) {
		int n = v.length - 1;
		int z;
		int y;
		int delta = -1640531527;
		int rounds;
		int sum;
		int e;
		int p;
		int q;
		if (n < 1) {
			return v;
		} else {
			// Keys shorter than four words are zero-extended so k[p & 3 ^ e] stays in range.
			if (((k.length < 4) ? 1 : 0) != 0) {
				int[] nk = new int[4];
				System.arraycopy(k, 0, nk, 0, k.length);
				k = nk;
			}
			z = v[n];
			// The round count shrinks as the block grows: 2 words give 52/2+6 = 32 rounds. sum
			// starts at rounds times delta and steps back to zero, one step per round.
			q = 52 / (n + 1) + 6;
			sum = q * delta;
			y = v[0];
			while (sum != 0) {
				e = ((sum >>> 2) & 3);
				// Words are restored from the last down to v[1], each using its already restored
				// neighbour; then v[0] uses v[n] to wrap around.
				for (p = n; p > 0; p--) {
					z = v[p - 1];
					y = v[p] - ((z >>> 5 ^ y << 2)
							+ (y >>> 3 ^ z << 4) ^ (sum ^ y)
							+ (k[p & 3 ^ e] ^ z));
					v[p] = y;
				}
				z = v[n];
				y = v[0] - ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y)
						+ (k[p & 3 ^ e] ^ z));
				v[0] = y;
				sum -= delta;
			}
			return v;
		}
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		if (data.length == 0) {
			return data;
		} else {
			int[] v = XxteaCipher.toWords(data, true);
			int[] k = XxteaCipher.toWords(key, true);
			v = XxteaCipher.decryptWords(v, k);
			int n = v.length << 2;
			byte[] result = new byte[n];
			int i;
			for (i = 0; i < n; i++) {
				// Unpacks each word little-endian: byte i comes from bits (i & 3) * 8 of word i /
				// 4.
				result[i] = (byte) ((v[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
			}
			byte len = 0;
			// Scans back from the end for the first positive byte and treats it as a count to
			// drop, keeping index - count + 1 bytes; e.g. a 3 at index 7 keeps 5. With no positive
			// byte, the full length is returned.
			for (i = result.length - 1; i > 0 && len <= 0; i--) {
				len = result[i];
				if (len > 0) {

					int size = i - len + 1;
					byte[] decrypted = new byte[size];
					System.arraycopy(result, 0, decrypted, 0, decrypted.length);
					result = decrypted;
					break;
				}
			}
			return result;
		}

	}

	private static int[] toWords(byte[] data, boolean includeLength) {
		int n;
		// Unused tail bytes of the last word are filled with pad = 4 - length % 4, which is 4 when
		// the length is aligned. With includeLength, the word count is length/4 rounded up; e.g. 5
		// bytes give 2 words, the second holding byte 4 low and 0x03 above it.
		int pad = 4 - data.length % 4;
		if (includeLength) {
			if ((data.length & 3) == 0) {
				n = data.length >>> 2;
			} else {
				n = (data.length >>> 2) + 1;
			}
		} else {
			n = data.length / 4 + 1;
		}
		int r = (pad << 24) + (pad << 16) + (pad << 8) + pad;
		int[] result = new int[n];
		int i;
		for (i = 0; i < n; i++) {
			result[i] = r;
		}
		for (i = 0; i < data.length; i++) {
			result[i >>> 2] = result[i >>> 2] & ~(0xff << ((i & 3) << 3));
			result[i >>> 2] = result[i >>> 2] | (0xff & data[i]) << ((i & 3) << 3);
		}
		return result;
	}
}

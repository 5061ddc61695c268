/*
 * Gzip compression and decompression of whole byte arrays in memory, plus a byte-to-unsigned
 * conversion and a varint reader and writer over ByteBuffer. The varints put 7-bit groups most
 * significant first, and the high bit marks the last byte rather than a continuation.
 */
package com.autonavi.aps.protocol.aps.common.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	public static byte[] gzipCompress(byte[] bytes) throws IOException {

		byte[] buf = new byte[1024];
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream zIn = new GZIPOutputStream(out);
		int len;
		while ((len = in.read(buf, 0, buf.length)) != -1) {
			zIn.write(buf, 0, len);
		}
		// Closing the gzip stream writes its trailer, so it must happen before toByteArray.
		zIn.close();
		byte[] compressed = out.toByteArray();
		out.close();
		in.close();
		return compressed;
	}

	public static byte[] gzipDecompress(byte[] bytes) throws IOException {

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The constructor reads the gzip header and throws IOException if the input does not start
		// with one.
		GZIPInputStream zIn = new GZIPInputStream(in);

		byte[] buf = new byte[1024];
		int len;
		while ((len = zIn.read(buf, 0, buf.length)) != -1) {
			out.write(buf, 0, len);
		}
		zIn.close();
		out.flush();
		byte[] decompressed = out.toByteArray();
		out.close();
		in.close();
		return decompressed;
	}

	/**
	 * Masks off sign extension, e.g. (byte) -1 gives 255.
	 */
	public static int toUnsignedInt(byte b) {
		return ((int) b) & 0xff;
	}

	/**
	 * Reads groups until a byte with the high bit set; e.g. 0x02 then 0xAC gives (2 << 7) | 0x2C =
	 * 300.
	 */
	public static int readVarint(ByteBuffer in) {
		byte b = in.get();
		int res = b & 0x7f;
		while ((b & 0x80) == 0) {
			b = in.get();
			res = (res << 7) | (b & 0x7f);
		}
		return res;
	}

	/**
	 * 写变长
	 */
	public static void writeVarint(ByteBuffer out, int v) {
		// Groups fill buf from the end, least significant last, and the final byte gets the 0x80
		// end marker; so 300 is written as 0x02 0xAC, and 0 as the single byte 0x80.
		byte[] buf = new byte[8];
		int i = buf.length - 1;
		while ((v & ~0x7f) != 0) {
			buf[i--] = (byte) (v & 0x7f);
			v >>>= 7;
		}
		buf[i] = (byte) (v & 0x7f);
		buf[buf.length - 1] = (byte) (buf[buf.length - 1] | 0x80);
		while (i <= buf.length - 1) {
			out.put(buf[i++]);
		}
	}
}

/*
 * Reads protobuf-style wire data from a slice of a byte array: varints, zigzag ints, strings,
 * bytes, doubles and tags, and it skips unknown fields by wire type. Nested limits are kept as
 * currentLimit plus a count of bytes hidden past it, which shrinks bufferEnd so a nested message
 * appears to end at its length. pushLimit returns the old limit, which popLimit restores.
 * recursionDepth and recursionLimit are public and are updated by MessageMerger.
 */
package com.autonavi.aps.protocol.aps.impl.v56.wire;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class WireInputReader {

	// 输入缓存
	private final byte[] buffer;
	// 指针位置
	private int bufferPos;
	// 可读数据的结束位置
	private int bufferEnd;

	// 超出当前限制的字节数
	private int bufferSizeAfterLimit;
	// 起始位置
	private int bufferStart;
	// 当前读取字段
	private int lastTag;

	/**
	 * Limit measured from bufferStart; MAX_VALUE means no limit is in force.
	 */
	private int currentLimit = Integer.MAX_VALUE;
	
	//嵌套深度
	public int recursionDepth;
	//嵌套最深度
	public int recursionLimit;
	
	public WireInputReader(byte[] buf, int off, int len, boolean originalIsBuffer) {

		// 递归
		this.recursionLimit = 100;
		this.buffer = buf;
		this.bufferEnd = off + len;
		// 指针位置
		this.bufferPos = off;
		// 起始位置
		this.bufferStart = off;
	}
	
	/**
	 * Pushes a limit of len, so reads stop at the end of the slice.
	 */
	public static WireInputReader newInstance(byte[] buf, int off, int len) {

		WireInputReader instance = new WireInputReader(buf, off, len, false);

		try {
			instance.pushLimit(len);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}

		return instance;
	}
	
	/**
	 * Restores the bytes hidden by the previous limit, then hides any part past currentLimit. For
	 * example, 20 bytes from offset 0 with a limit of 11 leave bufferEnd at 11 with 9 bytes
	 * hidden; popping back to 20 restores bufferEnd to 20 and hides none.
	 */
	private void recomputeLimit() {
		bufferEnd += bufferSizeAfterLimit;
		// 需要读取多少字节
		int bufferEnd = this.bufferEnd - this.bufferStart;
		if (bufferEnd > currentLimit) {
			bufferSizeAfterLimit = bufferEnd - currentLimit;
			this.bufferEnd = this.bufferEnd - bufferSizeAfterLimit;
		} else {
			bufferSizeAfterLimit = 0;
		}
	}

	/**
	 * Returns 0 at the end of the current limit and records it as lastTag, which
	 * finishNestedMessage checks later.
	 */
	public int readTag() {
		if (isAtEnd()) {
			lastTag = 0;
			return 0;
		}
		lastTag = readRawVarint32();
		// 0:This means that the next field is not a field number.
		if (getTagFieldNumber(lastTag) == 0) {
			throw new RuntimeException("zero tag");
		}
		return lastTag;
	}

	/**
	 * The fast path runs only when at least ten bytes are left. Negative bytes sign-extend, and
	 * each XOR with the ~0 << k constants cancels those extension bits. For example, 0xAC 0x02:
	 * -84 ^ (2 << 7) is still negative, then ^ (~0 << 7) gives 300.
	 */
	public int readRawVarint32() {
		int pos = bufferPos;
		int limit = bufferEnd;
		// 不能读
		if (limit == pos) {
			return (int) readRawVarint64Slow();
		}

		// 下个位置读取
		byte[] buffer = this.buffer;
		int x;
		if ((x = buffer[pos++]) >= 0) {
			bufferPos = pos;
			return x;
		} else if (limit - pos < 9) {
			return (int) readRawVarint64Slow();
		} else if ((x ^= buffer[pos++] << 7) < 0) {
			x ^= (~0 << 7);
		} else if ((x ^= (buffer[pos++] << 14)) >= 0) {
			x ^= (~0 << 7) ^ (~0 << 14);
		} else if ((x ^= (buffer[pos++] << 21)) < 0) {
			x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
		} else {
			int y = buffer[pos++];
			x ^= y << 28;
			x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
			// A fifth byte with the high bit set continues into a 64-bit encoding; up to five more
			// continuation bytes are consumed and their bits dropped. If all of them are set, the
			// slow path rereads from bufferPos, which has not been advanced.
			if (y < 0 && buffer[pos++] < 0 && buffer[pos++] < 0
					&& buffer[pos++] < 0 && buffer[pos++] < 0
					&& buffer[pos++] < 0) {
				return (int) readRawVarint64Slow();
			}
		}
		bufferPos = pos;
		return x;
	}

	/**
	 * Assembles 7-bit groups least significant first. readRawByte throws at the limit, and a
	 * varint longer than ten bytes throws malformed varint.
	 */
	public long readRawVarint64Slow() {
        long result = 0;
        for (int shift =  0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new RuntimeException("malformed varint");
    }
	
	public byte readRawByte() {
		if (bufferPos == bufferEnd) {
			throw new RuntimeException("length error");
		}
		return buffer[bufferPos++];
	}
	
	public boolean isAtEnd() {
		return bufferPos == bufferEnd;
	}
	
	/**
	 * Consumes one field's payload after its tag, and returns false only for an end-group tag so
	 * the caller stops.
	 */
	public boolean skipField(int tag) {
		switch (getTagWireType(tag)) {
		// varint
		case 0:
			int i = 0;
			if (0 - bufferPos >= 10) {
				while (i < 10) {
					if (buffer[bufferPos++] >= 0) {
						return true;
					}
					++i;
				}
				throw new RuntimeException("malformed varint");
			}
			// Reads up to ten bytes until one has the high bit clear, the most a 64-bit varint
			// uses.
			for (i = 0; i < 10; ++i) {
				if (readRawByte() >= 0) {
					return true;
				}
			}
			throw new RuntimeException("malformed varint");
		// 64 位定长
		case 1:
			skipRawBytes(8);
			break;
		// 长度前缀
		case 2:
			skipRawBytes(readRawVarint32());
			break;
		// 组开始
		case 3:
			// A group is skipped field by field up to its end-group tag, which must carry the same
			// field number: (field << 3) | 4.
			skipMessage();
			checkLastTagWas(
					getTagFieldNumber(tag) << 3
							| 4);
			break;
		// 组结束
		case 4:
			return false;
		// 32 位定长
		case 5:
			skipRawBytes(4);
			break;
		default:
			throw new RuntimeException("invalidWireType");
		}
		return true;
	}
	
	public void skipRawBytes(int size) {
		if (size < 0) {
			throw new RuntimeException("negative size");
		}
		// Skipping is bounded by the current limit, not by the buffer length.
		if (size > bufferEnd - bufferPos) {
			throw new RuntimeException("trunk size");
		}
		
		bufferPos += size;
	}
	
	public void checkLastTagWas(int value) {
		if (lastTag == value)
			return;
		throw new RuntimeException("not expected tag");
	}
	
	public static int getTagFieldNumber(int tag) {
		return tag >>> 3;
	}
	
	public static int getTagWireType(int tag) {
		return tag & 7;
	}
	
	/**
	 * A zero size gives an empty string, and a size within the bytes left before the limit is
	 * decoded as UTF-8. Negative sizes and sizes past the limit throw.
	 */
	public String readString() {
		final byte[] buffer;
		final int size = readRawVarint32();
		if ((size > 0) && (size <= (bufferEnd - bufferPos))) {
			buffer = this.buffer;
			// 获取字符串
			String result = 
					new String(buffer, bufferPos, size,
							StandardCharsets.UTF_8);

			// 移动指针
			bufferPos += size;
			return result;
		}
		if (size == 0) {
			return "";
		}
		if (size <= 0) {
			throw new RuntimeException("negative size");
		} else {
			throw new RuntimeException("trunk size");
		}
	}
	
	public boolean readBool() {

		return readRawVarint64() != 0;
	}
	
	public int readInt32() {

		return (int) readRawVarint32();
	}
	
	public long readInt64() {

		return readRawVarint64();
	}
	
	public int readSInt32() {

		return decodeZigZag32((int) readRawVarint32());
	}
	
	/**
	 * Same XOR fast path as readRawVarint32, widened to 64 bits. A tenth byte is read only if the
	 * value is still negative after nine, and a further continuation bit sends the read to the
	 * slow path from the unmoved bufferPos.
	 */
	public long readRawVarint64() {

		int pos = bufferPos;
		int limit = bufferEnd;

		// 不能读
		if (limit == pos) {
			return readRawVarint64Slow();
		}

		// 下个位置读取
		long x;
		byte[] buffer = this.buffer;
		int y;
		if ((y = buffer[pos++]) >= 0) {
			bufferPos = pos;
			return y;
		} else if (limit - pos < 9) {
			return readRawVarint64Slow();
		} else if ((y ^= (buffer[pos++] << 7)) < 0) {
			x = y ^ (~0 << 7);
		} else if ((y ^= (buffer[pos++] << 14)) >= 0) {
			x = y ^ ((~0 << 7) ^ (~0 << 14));
		} else if ((y ^= (buffer[pos++] << 21)) < 0) {
			x = y ^ ((~0 << 7) ^ (~0 << 14) ^ (~0 << 21));
		} else if ((x = y ^ ((long) buffer[pos++] << 28)) >= 0L) {
			x ^= ((~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28));
		} else if ((x ^= ((long) buffer[pos++] << 35)) < 0L) {
			x ^= ((~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35));
		} else if ((x ^= ((long) buffer[pos++] << 42)) >= 0L) {
			x ^= ((~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
					^ (~0L << 35) ^ (~0L << 42));
		} else if ((x ^= ((long) buffer[pos++] << 49)) < 0L) {
			x ^= ((~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
					^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49));
		} else {
			x ^= ((long) buffer[pos++] << 56);
			x ^= ((~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
					^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49) ^ (~0L << 56));
			if (x < 0L) {
				if (buffer[pos++] < 0L) {
					return readRawVarint64Slow();// 不能转换
				}
			}
		}
		bufferPos = pos;
		return x;
	}

	/**
	 * Eight bytes, least significant first, form the IEEE 754 bit pattern.
	 */
	public double readDouble() {

		long bits = 0L;
		for (int i = 0; i < 8; i++) {
			bits |= (long) (readRawByte() & 0xFF) << (i * 8);
		}
		return Double.longBitsToDouble(bits);
	}
	
	/**
	 * Stops at the end of the limit (tag 0) or when skipField meets an end-group tag.
	 */
	public void skipMessage() {
		int tag;
		do {
			tag = readTag();
			if (tag == 0) {
				return;
			}
		} while (skipField(tag));
	}
	
	/**
	 * Returns the bytes consumed since bufferStart; pushLimit adds this so that each limit is an
	 * offset from the start.
	 */
	public int getBytesUntilLimit() {

		return bufferPos - bufferStart;
	}

	/**
	 * Zigzag decoding maps even values to non-negative and odd values to negative, e.g. 4 gives 2
	 * and 3 gives -2.
	 */
	public static int decodeZigZag32(int size) {

		final int result = size;
		return (-(result & 1)) ^ ((result >>> 1));
	}

	/**
	 * A limit reaching past the enclosing one throws IOException, so a nested length cannot extend
	 * beyond its parent. For example, at position 5 a size of 6 gives a new limit of 11.
	 */
	public int pushLimit(int byteLimit) throws IOException {
		if (byteLimit < 0) {
			throw new IOException();
		} else {
			byteLimit += this.getBytesUntilLimit();
		}
		final int oldLimit = this.currentLimit;
		if (byteLimit > oldLimit) {
			throw new IOException();
		} else {
			this.currentLimit = byteLimit;
			recomputeLimit();
			return oldLimit;
		}
	}
	
	public void popLimit(int oldLimit) {
		this.currentLimit = oldLimit;
		recomputeLimit();
	}
	
	//字节长度内读取
	public byte[] readBytes() {
		byte[] bytes;
		// When the size is zero, negative or past the limit, only the length is consumed and an
		// empty array is returned. Otherwise the bytes are copied and the position moves past
		// them.
		final int size = readRawVarint32();
		if ((size > 0) && (size <= (bufferEnd - bufferPos))) {
			bytes = Arrays.copyOfRange(buffer, bufferPos, bufferPos + size);
			bufferPos += size;
			return bytes;
		}
		return new byte[0];
	}
}

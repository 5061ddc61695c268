/*
 * Base for messages decoded from a WireInputReader. mergeFrom reads tags until the input ends or
 * an end-group tag appears, offering each tag to parseUnknownField, which subclasses override to
 * consume the fields they know; the rest are skipped. For a nested message, call readNestedLimit
 * before merging and finishNestedMessage after, passing back the returned old limit, so the
 * reader's limit and depth are restored. writeTo is an empty hook for subclasses.
 */
package com.autonavi.aps.protocol.aps.impl.v56.wire;

import java.io.IOException;

import unnamed.ExceptionThrower;

public abstract class MessageMerger {

	public MessageMerger mergeFrom(WireInputReader reader) {
		boolean done = false;
		while (!done) {
			try {
				int value = reader.readTag();
				if (value == 0) {
					done = true;
				} else {
					// A field not consumed is skipped; skipField returns false only on an
					// end-group tag, which ends this message.
					if (!parseUnknownField(value, reader)) {
						if (!reader.skipField(value)) {
							done = true;
						}
					}
				}
			} catch (Throwable e) {
				ExceptionThrower.throwRuntimeWithCause(getClass()
						.getSimpleName(), e);
				return null;
			}
		}
		return this;
	}

	public int readNestedLimit(WireInputReader reader) throws IOException {
		int size = reader.readRawVarint32();
		// Depth is counted on the reader, so nesting past recursionLimit (100 from the reader's
		// constructor) is refused instead of recursing without bound.
		if (reader.recursionDepth < reader.recursionLimit) {
			int oldLimit = reader.pushLimit(size);
			reader.recursionDepth++;
			return oldLimit;
		}
		ExceptionThrower
				.throwRuntime("Protocol message had too many levels of nesting.  May be malicious.  "
						+ "Use CodedInputStream.setRecursionLimit() to increase the depth limit.");

		return 0;
	}

	public boolean parseUnknownField(int value, WireInputReader reader)
			throws IOException {
		return false;
	}

	public void writeTo(ProtoWriter writer) throws IOException {
	}

	public void finishNestedMessage(WireInputReader reader, int oldLimit) {
		// lastTag is 0 only when readTag reached the pushed limit, so this confirms the nested
		// message was read to its end.
		reader.checkLastTagWas(0);

		reader.recursionDepth--;
		reader.popLimit(oldLimit);
	}

	/**
	 * An IOException from writeTo is printed, not rethrown, so the caller gets no failure signal.
	 */
	public void writeToSafely(ProtoWriter writer) {
		try {
			writeTo(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

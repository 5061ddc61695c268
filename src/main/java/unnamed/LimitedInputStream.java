/*
 * Wraps a stream so that, after mark, reads and skips consume at most readlimit bytes, which keeps
 * them inside the marked region. reset lifts the cap again.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no cap; any other value is the number of bytes still allowed.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream is) {
        super(is);
    }

    public final long clampToLimit(long bytes) {
        // An exhausted cap reports end of stream as -1.
        if (limit == 0) return -1;
        // Example: after mark(10), a 64-byte read is cut to 10. The next read then sees limit 0
        // and returns -1.
        if (limit == Integer.MIN_VALUE || bytes <= limit) return bytes;
        return limit;
    }

    @Override
    public final int available() throws IOException {
        if (limit == Integer.MIN_VALUE) return super.available();
        return Math.min(limit, super.available());
    }

    public final void consumeLimit(long bytesRead) {
        if (limit == Integer.MIN_VALUE) return;
        // An end-of-stream -1 must not add a byte back to the cap.
        if (bytesRead == -1) return;
        limit = (int) (limit - bytesRead);
    }

    @Override
    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        limit = readlimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) return -1;
        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int clampedCount = (int) clampToLimit(byteCount);
        if (clampedCount == -1) return -1;
        int bytesRead = super.read(buffer, byteOffset, clampedCount);
        consumeLimit(bytesRead);
        return bytesRead;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long clampedCount = clampToLimit(byteCount);
        // Skipping at the cap returns 0 rather than -1, since skip reports a count of bytes
        // skipped.
        if (clampedCount == -1) return 0;
        long bytesSkipped = super.skip(clampedCount);
        consumeLimit(bytesSkipped);
        return bytesSkipped;
    }
}

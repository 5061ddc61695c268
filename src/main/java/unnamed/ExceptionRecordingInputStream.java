/*
 * Wraps a RecyclableBufferedInputStream and forwards every call to it. Any IOException from read
 * or skip is kept in ioException before being rethrown, so callers can inspect the failure
 * afterwards. available, close, mark and reset pass exceptions through without recording them.
 * delegate must be assigned before any call, or it fails with NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ExceptionRecordingInputStream extends InputStream {


    /**
     * A shared static deque, created empty with initial capacity 0.
     */
    public static final ArrayDeque POOL;

    public RecyclableBufferedInputStream delegate;

    /**
     * Holds the most recent read or skip failure; nothing in this class clears it.
     */
    public IOException ioException;

    @Override
    public int available() throws IOException {
        return this.delegate.available();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void mark(int i) {
        this.delegate.mark(i);
    }

    @Override
    public boolean markSupported() {
        RecyclableBufferedInputStream stream = this.delegate;
        // getClass serves only as a null check on the delegate; marks are then always reported as
        // supported.
        stream.getClass();
        return true;
    }

    @Override
    public int read() throws IOException {
        IOException e;
        try {
            return this.delegate.read();
        } catch (IOException e2) {
            e = e2;
        }
        // Recorded before rethrowing so the caller still sees the same exception.
        this.ioException = e;
        throw e;
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        IOException e;
        try {
            return this.delegate.read(bArr);
        } catch (IOException e2) {
            e = e2;
        }
        this.ioException = e;
        throw e;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        IOException e;
        try {
            return this.delegate.read(bArr, i, i2);
        } catch (IOException e2) {
            e = e2;
        }
        this.ioException = e;
        throw e;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override
    public long skip(long j) throws IOException {
        IOException e;
        try {
            return this.delegate.skip(j);
        } catch (IOException e2) {
            e = e2;
        }
        this.ioException = e;
        throw e;
    }

    static {
        POOL = new ArrayDeque<>(0);
    }
}

/*
 * Wraps a FileOutputStream so that no write, flush or close throws IOException. Any such failure
 * sets the shared BooleanSetting's value to true instead, and the owner must check that flag after
 * writing.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class ErrorTrackingOutputStream extends FilterOutputStream {
    public final BooleanSetting mError;

    public ErrorTrackingOutputStream(BooleanSetting booleanSetting, FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.mError = booleanSetting;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Unlike FilterOutputStream's own close, this closes the target without flushing first.
        try {
            this.out.close();
        } catch (IOException unused) {
            this.mError.value = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Flushable
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException unused) {
            this.mError.value = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(int i) {
        try {
            this.out.write(i);
        } catch (IOException unused) {
            this.mError.value = true;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        try {
            // Forwarding the whole range in one call avoids FilterOutputStream's default of
            // writing byte by byte.
            this.out.write(bArr, i, i2);
        } catch (IOException unused) {
            this.mError.value = true;
        }
    }
}

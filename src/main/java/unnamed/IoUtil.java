/*
 * Moves bytes between files, streams and ByteBuffers: files are mapped read-only or written
 * through a FileChannel, streams are drained through a 16 KiB scratch array kept in bufferPool,
 * and toByteArray turns a buffer back into an array. The file methods close channel and file in
 * finally and ignore failures while closing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class IoUtil {

    private static final int BUFFER_SIZE = 1024 * 16;

    /**
     * Holds one spare scratch array; getAndSet(null) hands it to a single reader, and a concurrent
     * second reader allocates its own.
     */
    public static final AtomicReference bufferPool = new AtomicReference();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        FileChannel channel = null;
        RandomAccessFile rf = null;
        try {
            long length = file.length();
            // Sizes beyond int range and empty files are rejected before mapping.
            if (length > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            if (length == 0L) {
                throw new IOException("File unsuitable for memory mapping");
            }
            rf = new RandomAccessFile(file, "r");
            channel = rf.getChannel();
            // load() asks for the pages to be read in now; the mapping stays valid after the
            // channel and file close.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, length).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static ByteBuffer readStream(InputStream is, boolean wrap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFFER_SIZE);
        byte[] toUse = (byte[]) bufferPool.getAndSet(null);
        if (toUse == null) {
            toUse = new byte[BUFFER_SIZE];
        }
        try {
            while (true) {
                int count = is.read(toUse);
                // Only -1 ends the loop; a count of 0 writes nothing.
                if (count >= 0) {
                    baos.write(toUse, 0, count);
                } else {
                    byte[] bytes = baos.toByteArray();
                    if (wrap) {
                        return ByteBuffer.wrap(bytes);
                    }
                    ByteBuffer result = ByteBuffer.allocateDirect(bytes.length);
                    result.put(bytes);
                    // After put the position sits at the end, so it is reset to 0 for readers.
                    return (ByteBuffer) rewind(result);
                }
            }
        } finally {
            // Returns the scratch array to the pool even when reading fails.
            bufferPool.set(toUse);
        }
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        return (ByteBuffer) ((Buffer) buffer).position(0);
    }

    public static byte[] toByteArray(ByteBuffer buffer) {
        ArraySlice arraySlice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            arraySlice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            arraySlice = null;
        }
        // A writable array-backed buffer whose slice starts at 0 and spans the whole array returns
        // that backing array itself, not a copy, so writes to either show in the other.
        if (arraySlice != null && arraySlice.offset == 0 && arraySlice.length == arraySlice.array.length) {
            byte[] ret = buffer.array();
            return ret;
        }
        // Otherwise the first limit() bytes are copied through a read-only duplicate, so the
        // caller's position is not moved.
        ByteBuffer dup = buffer.asReadOnlyBuffer();
        byte[] ret2 = new byte[dup.limit()];
        ByteBuffer buffer2 = (ByteBuffer) ((Buffer) dup).position(0);
        dup.get(ret2);
        return ret2;
    }

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        // Writing starts at position 0 whatever was already read; "rw" does not truncate, so a
        // longer existing file keeps its trailing bytes.
        rewind(buffer);
        FileChannel channel = null;
        RandomAccessFile rf = null;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            rf = randomAccessFile;
            FileChannel channel2 = randomAccessFile.getChannel();
            channel = channel2;
            channel2.write(buffer);
            channel.force(false);
            channel.close();
            rf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException ignored2) {
                }
            }
        }
    }
}

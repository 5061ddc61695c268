/*
 * Adapts one class to many small loader, cache, encoder, time-source and lifecycle interfaces, and
 * four shared instances differ only in the type byte. That byte is read only by toString, so every
 * instance behaves the same in all other methods. Working members either decode a base64 image
 * data URL into a stream, open a file as a ParcelFileDescriptor and later close it, copy a GIF's
 * raw bytes into a byte resource, write a ByteBuffer to a file, or measure nanoseconds since
 * NanoClock.startNanos. Most of the rest are no-ops or return null.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public class ByteBufferEncoder implements Decoder2, ConfigHolder, TimeMarkSource, LifecycleSource, PoolFactory, FileStore, LoaderConfig, BytesTranscoder, DataEncoder, KeyUpdater {
    public static final ByteBufferEncoder TYPE_TIME_SOURCE = new ByteBufferEncoder((byte) 1);
    public static final ByteBufferEncoder TYPE_BYTE_BUFFER = new ByteBufferEncoder((byte) 2);
    public static final ByteBufferEncoder TYPE_FILE = new ByteBufferEncoder((byte) 3);
    public static final ByteBufferEncoder TYPE_NANO_TIME = new ByteBufferEncoder((byte) 4);
    public final byte type;

    /**
     * Wraps the argument in quotes after the label, so "123" gives mAdcode='123'.
     */
    public static String describeAdcode(String string) {
        return StringUtils.concat("mAdcode='", string, "'");
    }

    /**
     * Returns null, after logging the reason, unless the URL starts with data:image and the header
     * before the first comma ends with ;base64. For "data:image/png;base64,AAAA" the header
     * "data:image/png;base64" passes, and only the text after that comma is decoded.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(String str) {
        if (!str.startsWith("data:image")) {
            Logs.log("Not a valid image data URL.");
            return null;
        }
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            Logs.log("Missing comma in data URL.");
            return null;
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            Logs.log("Not a base64 image data URL.");
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed payload text, so this is the
        // one failure that is not turned into a null.
        return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void notifyStart(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void updateDiskCacheKey(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public Object create() {
        return new PooledItem();
    }

    /**
     * Resolves no file for any key, so callers always get null, and saveFile below stores nothing.
     */
    @Override
    public File resolveFile(Key key) {
        return null;
    }

    @Override
    public void saveFile(Key key, FileContent fileContent) {
    }

    @Override
    public void notifyStop(LifecycleListener listener) {
    }

    @Override
    public Resource transform(Resource resource, LoadOptions options) {
        // The read-only view shares the decoder's bytes but keeps its own position, so copying
        // from it leaves the decoder's buffer position where it was. resource.get() must hold a
        // GifDrawable, or the cast throws.
        ByteBuffer asReadOnlyBuffer = ((GifDrawable) resource.get()).state.frameLoader.gifDecoder.rawData.asReadOnlyBuffer();
        return new BytesResource(IoUtil.toByteArray(asReadOnlyBuffer));
    }

    @Override
    public Object decodeFile(File file) throws FileNotFoundException {
        // The returned descriptor stays open until release closes it.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public Object toResponseBody(Object value) {
        return (ResponseBody) value;
    }

    @Override
    public ValueTimeMark now() {
        int marker = NanoClock.initMarker;
        // Gives the elapsed nanoseconds since NanoClock.startNanos, not an absolute clock reading.
        return new ValueTimeMark(System.nanoTime() - NanoClock.startNanos);
    }

    @Override
    public boolean encodeToFile(Object value, File file, LoadOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        // An IOException is turned into a false return, so callers see a failed write only through
        // the result.
        try {
            IoUtil.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // Logs only when debug logging is enabled for this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public void release(Object value) throws IOException {
        ((ParcelFileDescriptor) value).close();
    }

    public List wrapExecutor(Executor executor) {
        // Gives a one-element list holding the executor wrapped in ExecutorWrapper.
        return Collections.singletonList(new ExecutorWrapper(executor));
    }

    public List createEmptyList() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    public String toString() {
        switch (this.type) {
            // Only type 4, which is TYPE_NANO_TIME, gets a readable label; other types fall back
            // to Object.toString.
            case 4: {
                int marker = NanoClock.initMarker;
                return "TimeSource(System.nanoTime())";
            }
            default: {
                return super.toString();
            }
        }
    }

    public ByteBufferEncoder(byte type) {
        this.type = type;
    }
}

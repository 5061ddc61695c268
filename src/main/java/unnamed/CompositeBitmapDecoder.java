/*
 * Decodes a source into a bitmap resource using one of three strategies, chosen by the kind byte.
 * canHandle and decode branch on the same byte, so loader and resources hold different types for
 * each kind and are cast where they are used. Stream decoding borrows an
 * ExceptionRecordingInputStream from a pool shared across instances and wraps input that is not
 * resettable in a ResettableStream. Whether decoding returns or throws, it then puts the borrowed
 * stream back and releases any wrapper it created.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * kind 0: wraps the result of another decoder with the resources,
 * kind 1: decodes android.resource URIs through a drawable loader,
 * otherwise: decodes input streams.
 */
public final class CompositeBitmapDecoder implements ResourceDecoder {
    public final byte kind;
    public final Object loader;
    public final Object resources;

    public CompositeBitmapDecoder(Resources resources, ResourceDecoder loader) {
        this.kind = 0;
        this.resources = resources;
        this.loader = loader;
    }

    /**
     * Stores the arguments as given, so callers must pass the types that the chosen kind later
     * casts them to.
     */
    public CompositeBitmapDecoder(Object object, Object object2, byte by) {
        this.kind = by;
        this.loader = object;
        this.resources = object2;
    }

    @Override
    public boolean canHandle(Object object, LoadOptions loadOptions) throws IOException {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                return true;
            }
            return "android.resource".equals(((Uri) object).getScheme());
        }
        return ((ResourceDecoder) this.loader).canHandle(object, loadOptions);
    }

    @Override
    public Resource decode(Object object, int n, int n2, LoadOptions loadOptions) throws IOException {
        int n4 = this.kind;
        if (n4 != 0) {
            BitmapResource result = null;
            if (n4 != 1) {
                InputStream stream = (InputStream) object;
                ResettableStream resettableStream;
                // by records whether this method created the ResettableStream, so only a wrapper
                // made here is released and a caller-supplied ResettableStream is left alone.
                byte by = 0;
                if (stream instanceof ResettableStream) {
                    resettableStream = (ResettableStream) stream;
                } else {
                    resettableStream = new ResettableStream(stream, (PoolConfigBuilder) this.resources);
                    by = 1;
                }
                ArrayDeque pool = ExceptionRecordingInputStream.POOL;
                ExceptionRecordingInputStream polled;
                // The pool is shared across threads, so both poll and offer run inside blocks
                // synchronized on it; an empty pool yields null, and a fresh stream is created
                // instead.
                synchronized (pool) {
                    polled = (ExceptionRecordingInputStream) pool.poll();
                }
                ExceptionRecordingInputStream recordingStream = polled;
                if (polled == null) {
                    recordingStream = new ExceptionRecordingInputStream();
                }
                recordingStream.delegate = resettableStream;
                LimitedInputStream limitedStream = new LimitedInputStream(recordingStream);
                LightPollutionTileProvider callbacks = new LightPollutionTileProvider(resettableStream, recordingStream);
                BitmapResource decoded;
                try {
                    StreamLoader streamLoader = (StreamLoader) this.loader;
                    decoded = streamLoader.decode(new FileContent(limitedStream, streamLoader.dataKey, streamLoader.extension), n, n2, loadOptions, callbacks);
                }
                catch (Throwable throwable) {
                    // Clearing ioException and delegate before the stream goes back into the pool
                    // keeps the next borrower from seeing this decode's error or source.
                    recordingStream.ioException = null;
                    recordingStream.delegate = null;
                    ArrayDeque returnPool = ExceptionRecordingInputStream.POOL;
                    synchronized (returnPool) {
                        returnPool.offer(recordingStream);
                    }
                    if (by != 0) {
                        resettableStream.release();
                    }
                    // The failure is rethrown after cleanup, so callers still receive it.
                    throw throwable;
                }
                recordingStream.ioException = null;
                recordingStream.delegate = null;
                synchronized (pool) {
                    pool.offer(recordingStream);
                }
                if (by != 0) {
                    resettableStream.release();
                }
                return decoded;
            }
            Resource resource = ((UriLoader) this.loader).load((Uri) object, loadOptions);
            if (resource != null) {
                // A non-null result is unwrapped through Future.get to its Drawable, which is
                // passed with the bitmap pool and the sizes n and n2 to TypeUtil.wrapDrawable; a
                // null load returns null.
                Drawable drawable = (Drawable) ((Future) resource).get();
                result = TypeUtil.wrapDrawable((BitmapPool) this.resources, drawable, n, n2);
            }
            return result;
        }
        Resource resource = ((ResourceDecoder) this.loader).decode(object, n, n2, loadOptions);
        Resources res = (Resources) this.resources;
        // A null inner result stays null instead of being wrapped.
        return resource != null ? new BitmapResource(res, resource) : null;
    }
}

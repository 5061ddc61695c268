/*
 * Model loader factory whose kind picks both the fetcher it builds and the data class it reports.
 * Kind 0 wraps a ByteBuffer, 1 passes the model through unchanged, and any other value wraps a
 * ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class MultiTypeLoaderFactory implements ModelLoaderFactoryBase {
    public final byte kind;

    public MultiTypeLoaderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final DataFetcherHandle buildLoader(Object object) {
        byte kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // The model is cast without a check, so a model of the wrong type fails with
                // ClassCastException.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(parcelFileDescriptor);
            }
            return new DirectDataFetcher(object);
        }
        ByteBuffer byteBuffer = (ByteBuffer) object;
        return new ByteBufferRewinder(byteBuffer, (byte) 0);
    }

    @Override
    public final Class getDataClass() {
        byte kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                return ParcelFileDescriptor.class;
            }
            // The pass-through kind reports no data class, so asking it for one throws.
            throw new UnsupportedOperationException("Not implemented");
        }
        return ByteBuffer.class;
    }
}

/*
 * Opens a content Uri either as an AssetFileDescriptor (kind 0) or as a ParcelFileDescriptor (any
 * other kind), and reports and closes the resource to match. Both kinds open an
 * AssetFileDescriptor the same way: through DescriptorOpener when the flag allows it and the Uri
 * and platform qualify, else through ContentResolver in read mode. The second kind then returns
 * the ParcelFileDescriptor inside that asset descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends ContentResolverLoader {
    public final byte kind;

    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri, boolean useDescriptorOpener, byte b) {
        super(contentResolver, uri, useDescriptorOpener);
        this.kind = b;
    }

    @Override // unnamed.ContentResolverLoader
    public final Class getResourceType() {
        // The reported type must match what openFileDescriptor returns for the same kind, because
        // closeResource casts to it.
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // unnamed.ContentResolverLoader
    public final void closeResource(Object resource) throws IOException {
        // The resource must be the one opened for this kind; any other type throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) resource).close();
                return;
            default:
                ((ParcelFileDescriptor) resource).close();
                return;
        }
    }

    @Override // unnamed.ContentResolverLoader
    public final Object openFileDescriptor(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        byte kind = this.kind;
        Object result = null;
        boolean useDescriptorOpener = this.useDescriptorOpener;
        ContentResolver contentResolver = this.contentResolver;
        switch (kind) {
            case 0: {
                AssetFileDescriptor descriptor;
                // The flag is checked first and the checks short-circuit, so DescriptorOpener is
                // queried only when useDescriptorOpener is true.
                if (useDescriptorOpener && DescriptorOpener.canOpen(uri) && DescriptorOpener.isAvailable()) {
                    descriptor = DescriptorOpener.open(contentResolver, uri);
                } else {
                    descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                }
                // A null descriptor is reported through throwFileNotFound with the Uri in the
                // message, instead of being returned.
                if (descriptor != null) {
                    result = descriptor;
                } else {
                    EmptyIterators.throwFileNotFound(StringUtils.concat("FileDescriptor is null for: ", uri));
                }
                return result;
            }
            default: {
                AssetFileDescriptor descriptor;
                if (useDescriptorOpener && DescriptorOpener.canOpen(uri) && DescriptorOpener.isAvailable()) {
                    descriptor = DescriptorOpener.open(contentResolver, uri);
                } else {
                    descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    // Only the inner ParcelFileDescriptor is returned, and closeResource for this
                    // kind closes only that object.
                    result = descriptor.getParcelFileDescriptor();
                } else {
                    EmptyIterators.throwFileNotFound(StringUtils.concat("FileDescriptor is null for: ", uri));
                }
                return result;
            }
        }
    }
}

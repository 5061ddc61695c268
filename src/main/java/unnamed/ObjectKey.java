/*
 * Cache key that wraps any non-null object. equals and hashCode delegate to the object, and the
 * disk cache digest is fed the bytes of its toString in Key.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values with equal toString output feed the same bytes to the digest even when they
        // are not equal.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) o).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "ObjectKey{object=" + this.value + "}";
    }
}

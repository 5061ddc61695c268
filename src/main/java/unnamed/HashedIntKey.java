/*
 * Glide cache key that pairs a wrapped Key with an int salt. The disk-cache digest, equality and
 * hash code all depend on both, so equal wrapped keys with different salts stay distinct.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class HashedIntKey implements Key {
    public final Key key;
    public final int salt;

    public HashedIntKey(int salt, Key key) {
        this.salt = salt;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        key.updateDiskCacheKey(digest);
        // ByteBuffer is big-endian by default, so salt 1 adds the bytes 00 00 00 01 after the
        // wrapped key's bytes.
        byte[] saltBytes = ByteBuffer.allocate(4).putInt(salt).array();
        digest.update(saltBytes);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof HashedIntKey) {
            HashedIntKey hashedIntKey = (HashedIntKey) o;
            return salt == hashedIntKey.salt && key.equals(hashedIntKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Key key = this.key;
        return Util.hashCode(key, salt);
    }
}

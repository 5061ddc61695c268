package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class HashedIntKey implements ls {
    public final ls key;
    public final int salt;

    public HashedIntKey(int salt, ls key) {
        this.salt = salt;
        this.key = key;
    }

    @Override
    public final void b(MessageDigest digest) {
        // The key is hashed first, then the salt as 4 big-endian bytes. For example, salt 1 adds
        // 00 00 00 01.
        key.b(digest);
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
        ls key = this.key;
        return CoroutineResult.o(salt, key);
    }
}

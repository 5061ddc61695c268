package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        // A null value is rejected, so equals, hashCode and the digest can dereference it.
        MessageUtils.checkNotNullMessage(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override // unnamed.Key
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest uses toString while equality uses equals, so equal keys give the same digest
        // only if their values' toString agrees.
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

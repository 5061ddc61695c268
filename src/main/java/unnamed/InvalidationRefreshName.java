/*
 * Coroutine context element that names the Room invalidation tracker refresh. Every instance
 * equals every other and shares one hash code, and toString prints the fixed name.
 */
package unnamed;

public final class InvalidationRefreshName extends ContextElement {
    public static final ByteBufferEncoder key = new ByteBufferEncoder((byte) 8);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends on type alone, which keeps it consistent with the constant hashCode
        // below.
        return obj instanceof InvalidationRefreshName;
    }

    @Override
    public final int hashCode() {
        return 1115242006;
    }

    @Override
    public final String toString() {
        return "CoroutineName(Room Invalidation Tracker Refresh)";
    }

    public InvalidationRefreshName(ConfigHolder configHolder) {
        super(configHolder);
    }
}

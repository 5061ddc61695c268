/*
 * Computes a value on first request and keeps it, with publication made thread-safe by
 * compare-and-swap instead of a lock. Several threads racing on first access may each run the
 * initializer, but only the first result stored is ever returned. Serialization forces the value
 * and writes a LazyValueSnapshot instead, and reading the class directly from a stream is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class SafeLazy implements LazyValue, Serializable {
    /**
     * Cleared once a value is published, so the function and anything it captures are no longer
     * held.
     */
    private volatile Function0<Object> initializer;
    /**
     * ResetValue.UNSET marks "not computed yet"; any other value, null included, counts as the
     * result.
     */
    private volatile Object _value;
    private final Object finalValue;
    /**
     * Field offset of _value, taken once at class load for the Unsafe compare-and-swap calls in
     * getValue.
     */
    public static final long VALUE_OFFSET;

    static {
        long byteOffsetModified = 0L;
        try {
            byteOffsetModified = UnsafeAccess.unsafe.objectFieldOffset(SafeLazy.class.getDeclaredField("_value"));
        } catch (Throwable th) {
            throw SafeLazy.rethrow(th);
        }
        VALUE_OFFSET = byteOffsetModified;
    }

    public SafeLazy(Function0 function0) {
        function0.getClass();
        this.initializer = function0;
        this._value = ResetValue.UNSET;
        this.finalValue = ResetValue.UNSET;
    }

    /**
     * Rethrows any Throwable unchecked, so a failure of the reflective lookup escapes the static
     * initializer unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new LazyValueSnapshot(getValue());
    }

    @Override
    public final Object getValue() {
        Object objectVolatile;
        Object value = this._value;
        Object unset = ResetValue.UNSET;
        if (value == unset) {
            Function0 function0 = this.initializer;
            Object result = null;
            // A null initializer here means another thread has already won and published, so the
            // value is read from the field instead.
            if (function0 != null) {
                Object newValue = function0.invoke();
                // The CAS from UNSET to the new value succeeds for one thread only; losers see a
                // non-UNSET field, break, and return the winner's value, dropping their own.
                while (true) {
                    objectVolatile = UnsafeAccess.unsafe.getObjectVolatile(this, VALUE_OFFSET);
                    if (objectVolatile != unset) {
                        break;
                    }
                    if (UnsafeAccess.unsafe.compareAndSwapObject(this, VALUE_OFFSET, unset, newValue)) {
                        objectVolatile = newValue;
                        this.initializer = null;
                        break;
                    }
                }
                result = objectVolatile;
            }
            // Also covers a computed value of null, for which this read returns the stored null
            // again.
            if (result == null) {
                result = this._value;
            }
            return result;
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != ResetValue.UNSET;
    }

    @Override
    public final String toString() {
        // Checks first so that printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

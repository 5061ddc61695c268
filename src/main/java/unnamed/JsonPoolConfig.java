/*
 * Reads the kotlinx.serialization JSON pool size from a system property once, at class load.
 */
package unnamed;

import kotlin.Result;
import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
    public static final int poolSize;
    
    static {
        final Object object = null;
        Object o;
        try {
            final String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                o = StringsKt.toIntOrNull(property);
            } else {
                o = null;
            }
        } catch (final Throwable exception) {
            o = new Result.Failure(exception);
        }
        Integer value;
        // A thrown lookup is wrapped and then discarded, so it falls back just as a missing
        // property or non-numeric text does: 512 stays 512, while abc gives 2097152.
        if (o instanceof Result.Failure) {
            o = object;
        }
        value = (Integer)o;
        poolSize = ((value != null) ? value : 2097152);
    }
}

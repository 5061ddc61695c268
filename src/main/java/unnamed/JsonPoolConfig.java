package unnamed;

public abstract class JsonPoolConfig {
    public static final int poolSize;
    
    static {
        // The system property overrides the pool size. If it is unset or fails to parse, the size
        // is 2097152, which is 2 * 1024 * 1024.
        final Object object = null;
        Object o;
        try {
            final String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                o = ObjectBase.parse(property);
            } else {
                o = null;
            }
        } catch (final Throwable exception) {
            o = new ErrorHolder(exception);
        }
        Integer value;
        if (o instanceof ErrorHolder) {
            o = object;
        }
        value = (Integer)o;
        poolSize = ((value != null) ? value : 2097152);
    }
}

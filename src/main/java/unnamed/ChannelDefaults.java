/*
 * Reads the default channel buffer size from a system property once, at class load.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE;
    public static final int DEFAULT_BUFFER;

    static {
        ChannelDefaults instance = new ChannelDefaults();
        INSTANCE = instance;
        // Unset, this gives 64; accepted values run from 1 to 2147483646.
        DEFAULT_BUFFER = (int) kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
    }
}

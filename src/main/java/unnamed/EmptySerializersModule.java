/*
 * Builds one shared default configuration whose five module slots all hold the empty module, with
 * its flag set to false.
 */
package unnamed;

public abstract class EmptySerializersModule {
    public static final SerializersModuleProvider DEFAULT_CONFIG;

    static {
        EmptyModule emptyModule = EmptyModule.INSTANCE;
        DEFAULT_CONFIG = new SerializersModuleProvider(emptyModule, emptyModule, emptyModule, emptyModule, emptyModule, false);
    }
}

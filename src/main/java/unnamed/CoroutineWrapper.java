/*
 * Concrete TextFormat that only forwards its format configuration and serializer catalog.
 */
package unnamed;

public final class CoroutineWrapper extends TextFormat {
    public CoroutineWrapper(FormatConfig formatConfig, SerializerCatalog serializerCatalog) {
        super(formatConfig, serializerCatalog);
    }
}

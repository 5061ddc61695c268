package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * ModelLine.Companion: hands out its serializer.
 */
public final class ModelLineCompanion {
    /**
     * Always the one shared ModelLineSerializer; it keeps no state between calls.
     */
    public final KSerializer serializer() {
        return ModelLineSerializer.INSTANCE;
    }
}

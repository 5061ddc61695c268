package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * RisetRequest.Companion: hands out its serializer.
 */
public final class RisetRequestCompanion {
    /**
     * Always the one shared RisetRequestSerializer.
     */
    public final KSerializer serializer() {
        return RisetRequestSerializer.INSTANCE;
    }
}

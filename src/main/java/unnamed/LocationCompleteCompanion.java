/*
 * Hands out the single shared serializer of the completion answer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LocationCompleteCompanion {
    public final KSerializer serializer() {
        return LocationCompleteSerializer.INSTANCE;
    }
}

/*
 * Serializable pair of a model id and a planet number. The decoding constructor and writeSelf let
 * kotlinx serialization read and write the pair as elements 0 and 1.
 */
package unnamed;

import java.io.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class NewLocationRisetWidgetConfig implements Serializable {
    public static final SerializerHolder2 Companion = new SerializerHolder2();

    private final String modelId;
    private final int planet;

    // Decoding constructor; the bits of seen mark which fields were present.
    public NewLocationRisetWidgetConfig(int seen, String modelId, int planet) {
        // Both fields are required: seen 0b01 lacks planet and throws the missing-field exception.
        if (3 != (seen & 0b11)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0b11, ModelSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.modelId = modelId;
        this.planet = planet;
    }

    public static final void writeSelf(NewLocationRisetWidgetConfig self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Element indices 0 and 1 must match the descriptor's order.
        output.encodeStringElement(serialDesc, 0, self.modelId);
        output.encodeIntElement(serialDesc, 1, self.planet);
    }

    public NewLocationRisetWidgetConfig(String modelId, int planet) {
        // getClass rejects a null model id with NullPointerException.
        modelId.getClass();
        this.modelId = modelId;
        this.planet = planet;
    }

    public final String getModelId() {
        return modelId;
    }

    public final int getPlanet() {
        return planet;
    }
}

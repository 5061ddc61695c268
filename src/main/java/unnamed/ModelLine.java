/*
 * Immutable serializable record of a model id, a first line and an observable-passes flag. Its
 * kotlinx.serialization write routine encodes the three fields as elements 0, 1 and 2, in that
 * order.
 */
package unnamed;

import java.io.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ModelLine implements Serializable {
    public static final ModelLineCompanion Companion = new ModelLineCompanion();
    private final String modelId;
    private final String line0;
    private final boolean observablePasses;

    public ModelLine(String str, String str2, boolean z, int i) {
        // The mask has one bit per field present in the input, and 7 means all three bits are set.
        // For example, mask 3 lacks field 2, so 3 & 7 = 3 differs from 7 and the missing-field
        // exception is thrown.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ModelLineSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.modelId = str;
        this.line0 = str2;
        this.observablePasses = z;
    }

    public static final void write(ModelLine modelLine, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeStringElement(serialDescriptor, 0, modelLine.modelId);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, modelLine.line0);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 2, modelLine.observablePasses);
    }

    public final String getFirstLine() {
        return this.line0;
    }

    public final String getModelId() {
        return this.modelId;
    }

    public final boolean getObservablePasses() {
        return this.observablePasses;
    }

    public ModelLine(String modelId, String line0, boolean observablePasses) {
        this.modelId = modelId;
        this.line0 = line0;
        this.observablePasses = observablePasses;
    }
}

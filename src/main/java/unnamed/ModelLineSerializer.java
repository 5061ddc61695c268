/*
 * Converts ModelLine to and from kotlinx.serialization's structured form. deserialize reads
 * elements in whatever order the decoder yields them, records each one in a bit mask and passes
 * the values and the mask to ModelLine's constructor. serialize opens a structure, lets
 * ModelLine.write emit the fields and closes it. Both directions share the one descriptor built in
 * the static block, whose element order fixes the indices used by the switch and by write.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * ModelLine's JSON {"modelId", "line0", "observablePasses"}: the next-pass widget's favourite, by
 * id, its spacecraft and whether only observable passes count. Element indices are the line's seen
 * bits and write's indices.
 */
public final class ModelLineSerializer implements GeneratedSerializer {
    public static final ModelLineSerializer INSTANCE = new ModelLineSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 3 must match the addElement calls that follow.
        descriptor = new PluginGeneratedSerialDescriptor("unnamed.ModelLine", INSTANCE, 3);
        // false marks the element as not optional.
        descriptor.addElement("modelId", false);
        descriptor.addElement("line0", false);
        descriptor.addElement("observablePasses", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String modelId = null;
        String line0 = null;
        boolean observablePasses = false;
        // Bit n means element n was read: input holding only modelId and observablePasses leaves 1
        // | 4 = 5.
        int seen = 0;
        // Elements may arrive in any order; a repeated element overwrites the value read before
        // it.
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0:
                    modelId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    line0 = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    observablePasses = input.decodeBooleanElement(descriptor, 2);
                    seen |= 4;
                    break;
                default:
                    // Any index beyond 0..2 is rejected instead of skipped.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Unread fields are still null or false here, so ModelLine gets the mask to tell them
        // apart from real values.
        return new ModelLine(modelId, line0, observablePasses, seen);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        ModelLine.write((ModelLine) value, output, descriptor);
        output.endStructure(descriptor);
    }
}

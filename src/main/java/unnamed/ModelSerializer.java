/*
 * Maps NewLocationRisetWidgetConfig to and from kotlinx.serialization's structured form with one
 * shared descriptor of two required elements. Decoding collects modelId and planet in any order,
 * keeps a bit mask of which were present and builds the config from the mask and the values.
 * Encoding wraps NewLocationRisetWidgetConfig.writeSelf between the start and end of a structure.
 * The descriptor's element order is what ties index 0 to modelId and index 1 to planet throughout.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * NewLocationRisetWidgetConfig's JSON {"modelId", "planet"}: the rise/set widget's favourite, by
 * id, and its planet. Element indices are the config's seen bits and writeSelf's indices.
 */
public final class ModelSerializer implements GeneratedSerializer {
    public static final ModelSerializer INSTANCE = new ModelSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        descriptor = new PluginGeneratedSerialDescriptor("unnamed.NewLocationRisetWidgetConfig", INSTANCE, 2);
        descriptor.addElement("modelId", false);
        descriptor.addElement("planet", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Child serializers follow element order: a string for modelId, an int for planet.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String modelId = null;
        // planet stays 0 when absent; only the mask distinguishes that from a decoded 0.
        int planet = 0;
        // For example, input with only planet sets bit 2 and leaves seen = 2.
        int seen = 0;
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0:
                    modelId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    planet = input.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // This constructor takes the mask first, unlike ModelLine's, which takes it last.
        return new NewLocationRisetWidgetConfig(seen, modelId, planet);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        NewLocationRisetWidgetConfig.writeSelf((NewLocationRisetWidgetConfig) value, output, descriptor);
        output.endStructure(descriptor);
    }
}

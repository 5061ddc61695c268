/*
 * Converts NextSpacecraftPassWidgetConfiguration to and from kotlinx.serialization's structured
 * form, nesting a full FavoriteModel under element 0 through FavoriteModelSerializer. deserialize
 * loops over elements as the decoder yields them, records each in a bit mask, then builds the
 * configuration from the mask and the values. serialize puts
 * NextSpacecraftPassWidgetConfiguration.writeSelf between beginStructure and endStructure. The
 * static descriptor is shared by both paths, and its element order must agree with the switch
 * cases and with writeSelf.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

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
 * NextSpacecraftPassWidgetConfiguration's JSON {"model", "line0", "observablePasses"}: the
 * next-pass widget's whole place (FavoriteModel's JSON), its spacecraft and whether only observable
 * passes count. Element indices are the configuration's seen bits and writeSelf's indices.
 */
public final class NextSpacecraftPassWidgetConfigurationSerializer implements GeneratedSerializer {
    public static final NextSpacecraftPassWidgetConfigurationSerializer INSTANCE = new NextSpacecraftPassWidgetConfigurationSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Three elements, matching the three addElement calls and the three child serializers.
        descriptor = new PluginGeneratedSerialDescriptor("unnamed.NextSpacecraftPassWidgetConfiguration", INSTANCE, 3);
        descriptor.addElement("model", false);
        descriptor.addElement("line0", false);
        descriptor.addElement("observablePasses", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index 0 uses FavoriteModelSerializer, so the nested model is encoded as its own
        // structure rather than a primitive.
        return new KSerializer[]{FavoriteModelSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        FavoriteModel model = null;
        String line0 = null;
        boolean observablePasses = false;
        // Bits 1, 2 and 4 stand for model, line0 and observablePasses; a complete object gives 7.
        int seen = 0;
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0:
                    // The model read so far is passed as the previous value, which a decoder may
                    // merge into if model appears twice; the cast is needed because the call
                    // returns Object.
                    model = (FavoriteModel) input.decodeSerializableElement(descriptor, 0, FavoriteModelSerializer.INSTANCE, model);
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
                    // An index outside 0..2 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new NextSpacecraftPassWidgetConfiguration(seen, model, line0, observablePasses);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        NextSpacecraftPassWidgetConfiguration.writeSelf((NextSpacecraftPassWidgetConfiguration) value, output, descriptor);
        output.endStructure(descriptor);
    }
}

/*
 * Reads and writes RisetRequest through kotlinx.serialization, embedding the whole FavoriteModel
 * as a nested structure at element 0 and the planet as an int at element 1. Decoding accepts the
 * two elements in any order, tracks which arrived in a bit mask and passes the mask and the values
 * to RisetRequest's constructor. Encoding brackets RisetRequest.write with beginStructure and
 * endStructure on the shared static descriptor.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * RisetRequest's JSON {"model", "planet"}: the rise/set widget's whole place (FavoriteModel's
 * JSON) and its planet. Element indices are the request's seen bits and write's indices.
 */
public final class RisetRequestSerializer implements GeneratedSerializer {
    public static final RisetRequestSerializer INSTANCE = new RisetRequestSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        descriptor = new PluginGeneratedSerialDescriptor("unnamed.RisetRequest", INSTANCE, 2);
        descriptor.addElement("model", false);
        descriptor.addElement("planet", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Same order as the elements: the nested model first, then the int planet.
        return new KSerializer[]{FavoriteModelSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        FavoriteModel model = null;
        // Remains 0 if planet is absent; the mask, not the value, shows whether it was read.
        int planet = 0;
        int seen = 0;
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0:
                    // Passing the current model lets a repeated model element be decoded against
                    // the earlier one; the cast recovers the type from Object.
                    model = (FavoriteModel) input.decodeSerializableElement(descriptor, 0, FavoriteModelSerializer.INSTANCE, model);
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
        // For example, input with only model yields seen = 1 and planet 0.
        return new RisetRequest(seen, model, planet);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        RisetRequest.write((RisetRequest) value, output, descriptor);
        output.endStructure(descriptor);
    }
}

/*
 * Decodes and encodes EventModel by hand through kotlinx.serialization's element protocol. The
 * static block builds the descriptor once, and deserialize loops over element indices until
 * DECODE_DONE, collecting fields. Decoded values go into a single constructor call together with a
 * bitmask of the indices read. serialize leaves the writing to EventModel.writeSelf between
 * beginStructure and endStructure.
 */
package unnamed;

import cc.valnerio.astroweather.Event.EventModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The JSON form of one event: {"description", "time" (seconds since the epoch), "title",
 * "details", "url", "id"}. Element indices 0 to 5 are EventModel's seen bits and writeSelf's
 * indices; every element is optional, so an absent key leaves null or 0.
 */
public final class EventModelSerializer implements GeneratedSerializer {
    public static final EventModelSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EventModelSerializer serializer = new EventModelSerializer();
        INSTANCE = serializer;
        // The count 6 must match the number of addElement calls; the true flag marks each element
        // as optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Event.EventModel", serializer, 6);
        generatedDescriptor.addElement("description", true);
        generatedDescriptor.addElement("time", true);
        generatedDescriptor.addElement("title", true);
        generatedDescriptor.addElement("details", true);
        generatedDescriptor.addElement("url", true);
        generatedDescriptor.addElement("id", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer string = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        // The order follows the element indices: only time (index 1) is a non-null long, and the
        // rest are nullable strings.
        return new KSerializer[]{string, LongSerializer.INSTANCE, string, string, string, string};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        String[] strings = new String[6];
        long time = 0L;
        int seen = 0;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        while (true) {
            // The decoder returns elements in the order they appear and skips absent keys, so each
            // iteration handles whatever index comes next.
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) break;
            if (index == 1) {
                time = input.decodeLongElement(descriptor, 1);
            } else if (index >= 0 && index < 6) {
                // strings[1] is never filled, because index 1 goes to time instead.
                strings[index] = (String) input.decodeNullableSerializableElement(descriptor, index, StringSerializer.INSTANCE, strings[index]);
            } else {
                // Any other index, including the decoder's unknown-name code, fails the whole
                // decode.
                throw new UnknownFieldException(index);
            }
            // Example: an object holding only "time" and "title" gives seen = 1<<1 | 1<<2 = 6.
            seen |= 1 << index;
        }
        input.endStructure(descriptor);
        return new EventModel(seen, strings[0], time, strings[2], strings[3], strings[4], strings[5]);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        EventModel.writeSelf((EventModel) value, output, descriptor);
        output.endStructure(descriptor);
    }
}

/*
 * deserialize takes the three elements in whatever order the decoder reports them, stores each by
 * index, sets one bit per element, and throws if any bit is missing before building the Location.
 * serialize writes name, lat and lon under indices 0, 1 and 2, the order in which the static block
 * adds them to the descriptor. INSTANCE is assigned before that block runs, so the descriptor
 * refers to a live serializer.
 */
package unnamed;

import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$Location;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of a suggested place, {"name", "lat", "lon"}: element indices 0 to 2 in that order,
 * all three required.
 */
public final class LocationSerializerHolder implements GeneratedSerializer {
    public static final LocationSerializerHolder INSTANCE = new LocationSerializerHolder();
    private static final SerialDescriptor descriptor;

    static {
        // The count 3 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Location.LocationSuggestionAdapter.Location", INSTANCE, 3);
        // false makes each element required; the order of these calls fixes indices 0, 1 and 2.
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("lat", false);
        generatedDescriptor.addElement("lon", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Ordered like the element indices: a string, then two doubles.
        return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Placeholders only; the mask check below stops them from reaching the constructor.
        String name = null;
        double lat = 0.0;
        double lon = 0.0;
        // Bit i is set once element i has been read, so 7 means every field arrived.
        int seen = 0;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        while (true) {
            // Input order may differ from descriptor order, so each value is routed by the index
            // the decoder reports.
            int index = structure.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                name = structure.decodeStringElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                lat = structure.decodeDoubleElement(descriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                lon = structure.decodeDoubleElement(descriptor, 2);
                seen |= 4;
            } else {
                // An index outside 0 to 2 throws.
                throw new UnknownFieldException(index);
            }
        }
        structure.endStructure(descriptor);
        // Example: input with name and lat but no lon gives seen 1 | 2 = 3, which is not 7, so the
        // call throws and reports the missing element against the descriptor.
        if (seen != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, descriptor);
        }
        return new LocationSuggestionAdapter$Location(name, lat, lon);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LocationSuggestionAdapter$Location location = (LocationSuggestionAdapter$Location) value;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        // Each index must match the descriptor, or a value would be written under the wrong key.
        structure.encodeStringElement(descriptor, 0, location.getName());
        structure.encodeDoubleElement(descriptor, 1, location.getLat());
        structure.encodeDoubleElement(descriptor, 2, location.getLon());
        structure.endStructure(descriptor);
    }
}

/*
 * Reads and writes the completion answer as a structure with one element. deserialize walks the
 * element indices the decoder reports until DECODE_DONE, decodes the list, and records its arrival
 * in a bitmask that goes to the class's constructor. serialize leaves the field writing to the
 * class's own write$Self$app between begin and end. The descriptor is built once, statically.
 */
package unnamed;

import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$LocationComplete;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of the location completion's answer, {"locations": [...]}; the list's serializer is
 * LocationComplete's lazily made child serializer.
 */
public final class LocationCompleteSerializer implements GeneratedSerializer {
    public static final LocationCompleteSerializer INSTANCE = new LocationCompleteSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is already set here, since its initializer comes first in text order; the count
        // 1 must match the addElement calls.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Location.LocationSuggestionAdapter.LocationComplete", INSTANCE, 1);
        // false marks the key as required.
        generatedDescriptor.addElement("locations", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The same lazily made list serializer that deserialize uses.
        return new KSerializer[]{(KSerializer) LocationSuggestionAdapter$LocationComplete.$childSerializers[0].getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        KSerializer listSerializer = (KSerializer) LocationSuggestionAdapter$LocationComplete.$childSerializers[0].getValue();
        // Starts null and is passed back as the previous value on each read of element 0.
        List locations = null;
        int seen = 0;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        while (true) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            int index = structure.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                locations = (List) structure.decodeSerializableElement(descriptor, 0, listSerializer, locations);
                // Bit 0 marks that "locations" was read; with no such key seen stays 0.
                seen |= 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        // Must close the structure after the loop, before the object is built.
        structure.endStructure(descriptor);
        // The constructor reports a missing "locations".
        return new LocationSuggestionAdapter$LocationComplete(seen, locations, null);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        // The descriptor is shared with the class, so its element indices match the ones read
        // above.
        LocationSuggestionAdapter$LocationComplete.write$Self$app((LocationSuggestionAdapter$LocationComplete) value, structure, descriptor);
        structure.endStructure(descriptor);
    }
}

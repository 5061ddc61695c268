/*
 * Holds one non-optional string, tile, and gives it a kotlinx.serialization serializer. Encoding
 * writes the string as element 0 of a one-element structure through write$Self$app. Decoding reads
 * that element back and records in a bit mask that it was seen. It then passes the mask and the
 * value to the serialization constructor, which rejects the input when bit 0 is missing.
 * Companion.serializer hands out the single $serializer instance, whose descriptor names the one
 * field.
 */
package cc.valnerio.astroweather.Other.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class MapTile {
    /**
     * Entry point through which other code reaches the serializer via serializer().
     */
    public static final Companion Companion = new Companion(null);
    private final String tile;

    public final String getTile() {
        return this.tile;
    }

    /**
     * Writes the only field as element 0; the index must match the position given to addElement in
     * the descriptor, or the string would be written under the wrong element name.
     */
    public static final void write$Self$app(MapTile self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.tile);
    }

    /**
     * Called from deserialize with seen1 as the mask of elements read, bit 0 standing for tile. A
     * mask of 0, such as input with no tile, makes the library call throw a missing-field
     * exception that uses the descriptor to name the field, so construction stops there.
     */
    public MapTile(int seen1, String tile, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.tile = tile;
    }

    public MapTile(String str) {
        // getClass() throws NullPointerException on a null argument, so this constructor rejects a
        // null tile.
        str.getClass();
        this.tile = str;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order: the string serializer for tile.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // MapTile has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final MapTile deserialize(Decoder decoder) {
            String stringElement;
            int element;
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // In sequential mode the format supplies elements in descriptor order, so the single
            // string is read directly and the mask is set to 1 without checking any index.
            if (beginStructure.decodeSequentially()) {
                stringElement = beginStructure.decodeStringElement(desc, 0);
                element = 1;
            } else {
                int reading = 1;
                String str = null;
                int seen = 0;
                // Otherwise indices are read until -1, which ends the object. Index 0 stores the
                // string and sets bit 0, and any other index raises UnknownFieldException. Input
                // with no fields leaves seen at 0 and str null, so the constructor below reports
                // tile as missing.
                while (reading != 0) {
                    int elementIndex = beginStructure.decodeElementIndex(desc);
                    if (elementIndex == -1) {
                        reading = 0;
                    } else {
                        if (elementIndex != 0) {
                            throw new UnknownFieldException(elementIndex);
                        }
                        str = beginStructure.decodeStringElement(desc, 0);
                        seen |= 1;
                    }
                }
                stringElement = str;
                element = seen;
            }
            // Closes the structure opened above before the object is built from the collected mask
            // and value.
            beginStructure.endStructure(desc);
            return new MapTile(element, stringElement, null);
        }

        public final void serialize(Encoder encoder, MapTile value) {
            // Both arguments are null-checked through getClass() before anything is encoded.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            MapTile.write$Self$app(value, beginStructure, desc);
            beginStructure.endStructure(desc);
        }

        /**
         * Bridge for the untyped interface method; a value that is not a MapTile fails the cast
         * with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (MapTile) value);
        }

        static {
            // The descriptor carries the class's serial name and one element; false marks tile as
            // required, which matches the constructor's check of bit 0.
            PluginGeneratedSerialDescriptor backingListCursor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Other.models.MapTile", INSTANCE, 1);
            backingListCursor.addElement("tile", false);
            descriptor = backingListCursor;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        /**
         * Marker-taking constructor used by the static Companion field above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

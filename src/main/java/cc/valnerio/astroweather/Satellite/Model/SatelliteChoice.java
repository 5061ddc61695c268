/*
 * Holds one selectable satellite image source (a URL, a display name and a map of string
 * parameters) and reads and writes itself with kotlinx.serialization. The nested $serializer
 * describes three required elements named mURL, mName and mParams. deserialize records the
 * elements it read in a bit mask and passes that mask to the marker constructor, which rejects
 * input that lacks any of them. serialize delegates to write$Self$app, which writes all three
 * elements in index order. The params serializer lives in a lazily built slot of
 * CHILD_SERIALIZERS, shared by childSerializers, deserialize and write$Self$app.
 */
package cc.valnerio.astroweather.Satellite.Model;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.HashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.ServiceFactory;

@kotlinx.serialization.Serializable
public final class SatelliteChoice implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * Per-element serializers built on first use; only slot 2 (params) is set, because the two
     * string slots use StringSerializer directly.
     */
    private static final Lazy[] CHILD_SERIALIZERS;

    private final String url;

    private final String name;

    /**
     * Compared with HashMap.equals in hasTheSameItemAs, so two choices with the same entries match
     * whatever their insertion order.
     */
    private final HashMap<String, String> params;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the single shared $serializer instance, so every caller uses the same
         * descriptor.
         */
        public final KSerializer serializer() {
            return SatelliteChoice.$serializer.INSTANCE;
        }

        private Companion() {}
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // Element names and order fix the wire format: index 0 is mURL, 1 is mName, 2 is
            // mParams, and false marks each as required. Renaming an element changes which input
            // keys are read.
            PluginGeneratedSerialDescriptor localPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Satellite.Model.SatelliteChoice", INSTANCE, 3);
            localPluginGeneratedSerialDescriptor.addElement("mURL", false);
            localPluginGeneratedSerialDescriptor.addElement("mName", false);
            localPluginGeneratedSerialDescriptor.addElement("mParams", false);

            descriptor = localPluginGeneratedSerialDescriptor;
        }

        /**
         * Array order must match the descriptor indexes; reading slot 2 builds the lazy params
         * serializer on the first call.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = CHILD_SERIALIZERS;
            Object[] resultSerializers = new KSerializer[3];
            resultSerializers[0] = StringSerializer.INSTANCE;
            resultSerializers[1] = StringSerializer.INSTANCE;
            resultSerializers[2] = (KSerializer)childSerializers[2].getValue();
            return (KSerializer[])resultSerializers;
        }

        /**
         * Reads either in one fixed-order pass, when the decoder allows it, or in a loop driven by
         * decodeElementIndex until it returns -1, the end marker. The loop accepts elements in any
         * order; a repeated index overwrites the earlier value, and any index above 2 throws
         * UnknownFieldException.
         */
        @Override
        public final SatelliteChoice deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor localDescriptor = descriptor;

            String url = null;
            String name = null;
            HashMap<String, String> params = null;
            int seen = 0;

            CompositeDecoder localCompositeDecoder = decoder.beginStructure(localDescriptor);
            Lazy[] childSerializers = CHILD_SERIALIZERS;
            if(localCompositeDecoder.decodeSequentially()) {
                url = localCompositeDecoder.decodeStringElement(localDescriptor, 0);
                name = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                params = (HashMap<String, String>) localCompositeDecoder.decodeSerializableElement(localDescriptor, 2, (DeserializationStrategy)childSerializers[2].getValue(), null);
                // All three bits (1 | 2 | 4 = 7) count as seen, since the sequential pass reads
                // every element.
                seen = 7;
            }
            else {
                boolean doneReading = true;
                while(doneReading) {
                    int index = localCompositeDecoder.decodeElementIndex(localDescriptor);
                    switch(index) {
                        case -1:
                            doneReading = false;
                            break;
                        case 0:
                            url = localCompositeDecoder.decodeStringElement(localDescriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            name = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                            seen |= 1 << 1;
                            break;
                        case 2:
                            params = (HashMap<String, String>) localCompositeDecoder.decodeSerializableElement(localDescriptor, 2, (DeserializationStrategy)childSerializers[2].getValue(), params);
                            seen |= 1 << 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so a missing field is reported
            // only after the whole input structure has been consumed.
            localCompositeDecoder.endStructure(localDescriptor);
            return new SatelliteChoice(seen, (String)url, (String)name, (HashMap<String, String>)params, null);
        }

        /**
         * Wraps write$Self$app between beginStructure and endStructure; a null encoder or value
         * throws NullPointerException before anything is written.
         */
        public final void serialize(Encoder encoder, SatelliteChoice value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor localDescriptor = descriptor;

            CompositeEncoder localCompositeEncoder = encoder.beginStructure(localDescriptor);
            SatelliteChoice.write$Self$app(value, localCompositeEncoder, localDescriptor);
            localCompositeEncoder.endStructure(localDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Bridge for callers typed on Object; a value of any other type throws ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SatelliteChoice) value);
        }
    }

    static {
        // Only slot 2 gets a Lazy; with PUBLICATION, concurrent first reads may each run the
        // factory, but one result is kept for all.
        Lazy[] arrayOfLazy = new Lazy[3];
        ServiceFactory localServiceFactory = new ServiceFactory((byte) (25));
        arrayOfLazy[0] = null;
        arrayOfLazy[1] = null;
        arrayOfLazy[2] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, localServiceFactory);
        CHILD_SERIALIZERS = arrayOfLazy;
    }

    /**
     * A null argument throws NullPointerException before any field is set.
     */
    public SatelliteChoice(String url, String name, HashMap<String, String> params) {
        url.getClass();
        name.getClass();
        params.getClass();

        this.url = url;
        this.name = name;
        this.params = params;
    }

    // Used by the serializer; all three fields are required.
    public SatelliteChoice(int seen, String url, String name, HashMap<String, String> params, SerializationConstructorMarker marker) {
        // Example: input holding only mURL and mName gives seen 3; 3 & 7 is not 7, so the
        // missing-field exception reports mParams and no object is built.
        if(7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = url;
        this.name = name;
        this.params = params;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getName() {
        return this.name;
    }

    public final HashMap<String, String> getParams() {
        return this.params;
    }

    /**
     * A null argument gives false; otherwise url, name and params must each be equal by equals.
     */
    public final boolean hasTheSameItemAs(SatelliteChoice anotherChoice) {
        if(anotherChoice == null)
            return false;

        return (Intrinsics.areEqual(this.url, anotherChoice.url)
                && Intrinsics.areEqual(this.name, anotherChoice.name)
                && Intrinsics.areEqual(this.params, anotherChoice.params));
    }

    public static void getUrl$annotations() {}

    public static void getName$annotations() {}

    public static void getParams$annotations() {}

    /**
     * Writes all three elements unconditionally in descriptor order, with params going through the
     * lazily built map serializer.
     */
    public static final void write$Self$app(SatelliteChoice choice, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] childSerializers = CHILD_SERIALIZERS;
        output.encodeStringElement(serialDesc, 0, choice.url);
        output.encodeStringElement(serialDesc, 1, choice.name);
        output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy)childSerializers[2].getValue(), choice.params);
    }

    /**
     * Keys and values both use StringSerializer, matching HashMap<String, String>.
     */
    private static KSerializer createParamsSerializer() {
        return new HashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }

    /**
     * Builds a new map serializer with string keys and values on every call; ServiceFactory kind 25
     * calls it for the lazy slot of params.
     */
    public static KSerializer childSerializers2() {
        return createParamsSerializer();
    }
}

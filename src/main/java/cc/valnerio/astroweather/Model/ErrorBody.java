/*
 * Holds a single reason string and its kotlinx.serialization serializer, written out by hand in
 * Java. $serializer describes one required element named "reason". deserialize reads that element
 * either in sequential mode or by element index, and passes a bitmask of what it read to the
 * marker constructor, which throws if reason was absent. serialize opens a structure, lets
 * write$Self$app write the element, and closes the structure. Companion.serializer() returns the
 * singleton $serializer.
 */
package cc.valnerio.astroweather.Model;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class ErrorBody {
    public static final Companion Companion = new Companion(null);
    private final String reason;


    /**
     * Bit 0 of seen marks reason as read. Example: seen 1 sets the field, while seen 0 reports a
     * missing field using $serializer's descriptor.
     */
    public ErrorBody(int seen, String reason, SerializationConstructorMarker marker) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.reason = reason;
    }

    public static final void write$Self$app(ErrorBody self, CompositeEncoder output, SerialDescriptor descriptor) {
        // Written as a string element at index 0, the only index the descriptor has.
        output.encodeStringElement(descriptor, 0, self.reason);
    }

    public final String getReason() {
        return this.reason;
    }

    public ErrorBody(String reason) {
        this.reason = reason;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The serial name is the full class name and the element count is 1. Passing false to
            // addElement marks reason as not optional, which is why a missing reason fails
            // decoding.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Model.ErrorBody", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        /**
         * When decodeSequentially() is true, the format delivers elements in order and complete,
         * so element 0 is read directly and the mask stays 1. Otherwise the loop reads indices
         * until -1: index 0 reads reason and sets bit 0, and any other index throws
         * UnknownFieldException. Example: input with no reason ends the loop with mask 0, so the
         * constructor throws; a repeated reason keeps the last value.
         */
        @Override
        public final ErrorBody deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            int i = 1;
            String str;
            if (compositeDecoder.decodeSequentially()) {
                str = compositeDecoder.decodeStringElement(descriptor, 0);
            } else {
                boolean isSuccessful = true;
                i = 0;
                str = null;
                while(isSuccessful) {
                    int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
                    if(decodeElementIndex == -1) {
                        isSuccessful = false;
                    } else if(decodeElementIndex == 0) {
                        str = compositeDecoder.decodeStringElement(descriptor, 0);
                        i |= 1;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }

            // Closes the structure opened by beginStructure once all elements are read, before the
            // object is built.
            compositeDecoder.endStructure(descriptor);
            return new ErrorBody(i, str, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The structure is opened, written and closed in that order; write$Self$app only writes
         * elements.
         */
        public final void serialize(Encoder encoder, ErrorBody errorBody) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            ErrorBody.write$Self$app(errorBody, compositeEncoder, descriptor);
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ErrorBody is not generic, so it has no type-parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for untyped callers; a value that is not an ErrorBody fails the cast with a
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ErrorBody) value);
        }
    }

    /**
     * Gives Kotlin-style ErrorBody.Companion access to the serializer singleton.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<ErrorBody> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }

}

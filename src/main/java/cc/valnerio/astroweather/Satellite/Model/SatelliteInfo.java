/*
 * Pairs one satellite image URL with the time it belongs to, and reads and writes that pair with
 * kotlinx.serialization. The nested $serializer declares two required elements, time and url.
 * deserialize collects them, sets one bit per element read and passes the mask to the marker
 * constructor, which throws if either element is missing. serialize leaves the writing to
 * write$Self$app, which sends time through DateSerializer and url through StringSerializer.
 * SatelliteModel builds lists of these values and serializes them as its info element.
 */
package cc.valnerio.astroweather.Satellite.Model;

import java.io.Serializable;
import java.util.Date;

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

import unnamed.DateSerializer;

@kotlinx.serialization.Serializable
public final class SatelliteInfo implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * Both constructors assign the Date reference as given, so this object and its creator share
     * the same instance.
     */
    public final Date time;
    public final String url;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return SatelliteInfo.$serializer.INSTANCE;
        }

        private Companion() {}
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // Two required elements: index 0 is time and index 1 is url; these names are the keys
            // that are read and written.
            PluginGeneratedSerialDescriptor localPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Satellite.Model.SatelliteInfo", INSTANCE, 2);
            localPluginGeneratedSerialDescriptor.addElement("time", false);
            localPluginGeneratedSerialDescriptor.addElement("url", false);
            descriptor = localPluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] resultSerializers = new KSerializer[2];
            resultSerializers[0] = DateSerializer.INSTANCE;
            resultSerializers[1] = StringSerializer.INSTANCE;
            return (KSerializer[])resultSerializers;
        }

        /**
         * Either a fixed-order pass that marks both bits (seen 3), or an index loop that ends at
         * -1; any index of 2 or higher throws UnknownFieldException, and a repeated index
         * overwrites the earlier value.
         */
        @Override
        public final SatelliteInfo deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor localDescriptor = descriptor;

            Date time = null;
            String url = null;
            int seen = 0;
            CompositeDecoder localCompositeDecoder = decoder.beginStructure(localDescriptor);
            if(localCompositeDecoder.decodeSequentially()) {
                time = (Date) localCompositeDecoder.decodeSerializableElement(localDescriptor, 0, DateSerializer.INSTANCE, null);
                url = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                seen = 3;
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
                            time = (Date) localCompositeDecoder.decodeSerializableElement(localDescriptor, 0, DateSerializer.INSTANCE, time);
                            seen |= 1;
                            break;
                        case 1:
                            url = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                            seen |= 1 << 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            localCompositeDecoder.endStructure(localDescriptor);
            return new SatelliteInfo(seen, (Date) time, (String) url, null);
        }

        /**
         * A null encoder or value throws NullPointerException before the structure is opened.
         */
        public final void serialize(Encoder encoder, SatelliteInfo value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor localDescriptor = descriptor;

            CompositeEncoder localCompositeEncoder = encoder.beginStructure(localDescriptor);
            SatelliteInfo.write$Self$app(value, localCompositeEncoder, localDescriptor);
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
            serialize(encoder, (SatelliteInfo) value);
        }
    }

    /**
     * Both arguments are required; a null argument throws NullPointerException.
     */
    public SatelliteInfo(Date time, String url) {
        time.getClass();
        url.getClass();
        this.time = time;
        this.url = url;
    }

    // Used by the serializer; both fields are required.
    public SatelliteInfo(int seen, Date time, String url, SerializationConstructorMarker marker) {
        // Example: input holding only url gives seen 2, and 2 & 3 is 2, not 3, so time is reported
        // missing and no object is built.
        if(3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.time = time;
        this.url = url;
    }

    public static void getTime$annotations() {}

    /**
     * Always writes both elements, time first, and never skips a default value.
     */
    public static final void write$Self$app(SatelliteInfo self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, DateSerializer.INSTANCE, self.time);
        output.encodeStringElement(serialDesc, 1, self.url);
    }
}

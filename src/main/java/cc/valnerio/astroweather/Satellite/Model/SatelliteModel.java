/*
 * Describes one satellite image series and expands it into a list of timed image URLs. If info is
 * set, recentInfos returns that list. Otherwise it builds MAP_COUNT entries by stepping back from
 * last by interval seconds and putting each formatted time into url. Every element is optional in
 * serialized form: write$Self$app leaves out a field equal to its default unless the encoder asks
 * for defaults. deserialize marks the elements it read, so the marker constructor can fill the
 * rest with the same defaults: empty strings, the epoch date, zeros, a null list and false. The
 * defaults-mask constructor and the no-argument constructor use the same values.
 */
package cc.valnerio.astroweather.Satellite.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.DateFormatter;
import unnamed.DateSerializer;
import unnamed.ServiceFactory;

@kotlinx.serialization.Serializable
public final class SatelliteModel implements Serializable {
    /**
     * May contain %@, which recentInfos replaces with each formatted time; defaults to an empty
     * string.
     */
    private final String url;
    /**
     * Pattern passed to DateFormatter.formatDate for the %@ substitution.
     */
    private final String format;
    /**
     * Newest image time, which recentInfos counts back from; defaults to the epoch, new Date(0).
     */
    private final Date last;
    /**
     * Zone offset in seconds; it is multiplied by 1000 to give SimpleTimeZone its offset in
     * milliseconds.
     */
    private final int timezone;
    /**
     * Seconds between images; fractional values are allowed.
     */
    private final double interval;
    /**
     * When non-null, recentInfos returns this list as it is and ignores url, format, last,
     * timezone and interval.
     */
    private final List<SatelliteInfo> info;
    public final boolean reverse;

    /**
     * Number of entries recentInfos builds when info is null.
     */
    private static final int MAP_COUNT = 10;

    public static final Companion Companion = new Companion(null);

    /**
     * Only slot 5 (info) holds a Lazy; every other slot stays null.
     */
    private static final Lazy[] CHILD_SERIALIZERS;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return SatelliteModel.$serializer.INSTANCE;
        }

        private Companion() {}
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // All seven elements are marked optional (true), so any of them may be absent from
            // input; these names are the keys that are read and written.
            PluginGeneratedSerialDescriptor localPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Satellite.Model.SatelliteModel", INSTANCE, 7);
            localPluginGeneratedSerialDescriptor.addElement("url", true);
            localPluginGeneratedSerialDescriptor.addElement("format", true);
            localPluginGeneratedSerialDescriptor.addElement("last", true);
            localPluginGeneratedSerialDescriptor.addElement("timezone", true);
            localPluginGeneratedSerialDescriptor.addElement("interval", true);
            localPluginGeneratedSerialDescriptor.addElement("info", true);
            localPluginGeneratedSerialDescriptor.addElement("reverse", true);

            descriptor = localPluginGeneratedSerialDescriptor;
        }

        /**
         * Slot 5 wraps the lazy list serializer with getNullable because info may be null.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Object[] resultSerializers = new KSerializer[7];
            resultSerializers[0] = StringSerializer.INSTANCE;
            resultSerializers[1] = StringSerializer.INSTANCE;
            resultSerializers[2] = DateSerializer.INSTANCE;
            resultSerializers[3] = IntSerializer.INSTANCE;
            resultSerializers[4] = DoubleSerializer.INSTANCE;
            final KSerializer infoSerializer = (KSerializer)CHILD_SERIALIZERS[5].getValue();
            resultSerializers[5] = BuiltinSerializersKt.getNullable(infoSerializer);
            resultSerializers[6] = BooleanSerializer.INSTANCE;
            return (KSerializer[])resultSerializers;
        }

        /**
         * Reads all seven elements in one fixed-order pass when the decoder allows it (seen 127
         * sets bits 0 to 6); otherwise it loops on decodeElementIndex until -1. Any index of 7 or
         * higher throws UnknownFieldException. Unlike SatelliteChoice, an absent element is not an
         * error here.
         */
        @Override
        public final SatelliteModel deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor localDescriptor = descriptor;

            String url = null;
            String format = null;
            Date last = null;
            int timezone = 0;
            double interval = 0.0;
            List<SatelliteInfo> info = null;
            boolean reverse = false;
            int seen = 0;

            CompositeDecoder localCompositeDecoder = decoder.beginStructure(localDescriptor);
            Lazy[] childSerializers = CHILD_SERIALIZERS;
            if(localCompositeDecoder.decodeSequentially()) {
                url = localCompositeDecoder.decodeStringElement(localDescriptor, 0);
                format = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                last = (Date)localCompositeDecoder.decodeSerializableElement(localDescriptor, 2, DateSerializer.INSTANCE, null);
                timezone = localCompositeDecoder.decodeIntElement(localDescriptor, 3);
                interval = localCompositeDecoder.decodeDoubleElement(localDescriptor, 4);
                // The nullable decode lets an explicit null for info come through as null.
                info = (List<SatelliteInfo>)localCompositeDecoder.decodeNullableSerializableElement(localDescriptor, 5, (DeserializationStrategy)childSerializers[5].getValue(), null);
                reverse = localCompositeDecoder.decodeBooleanElement(localDescriptor, 6);
                seen = 127;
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
                            seen |= (1 << 0);
                            break;
                        case 1:
                            format = localCompositeDecoder.decodeStringElement(localDescriptor, 1);
                            seen |= (1 << 1);
                            break;
                        case 2:
                            last = (Date)localCompositeDecoder.decodeSerializableElement(localDescriptor, 2, DateSerializer.INSTANCE, last);
                            seen |= (1 << 2);
                            break;
                        case 3:
                            timezone = localCompositeDecoder.decodeIntElement(localDescriptor, 3);
                            seen |= (1 << 3);
                            break;
                        case 4:
                            interval = localCompositeDecoder.decodeDoubleElement(localDescriptor, 4);
                            seen |= (1 << 4);
                            break;
                        case 5:
                            info = (List<SatelliteInfo>)localCompositeDecoder.decodeNullableSerializableElement(localDescriptor, 5, (DeserializationStrategy)childSerializers[5].getValue(), info);
                            seen |= (1 << 5);
                            break;
                        case 6:
                            reverse = localCompositeDecoder.decodeBooleanElement(localDescriptor, 6);
                            seen |= (1 << 6);
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            localCompositeDecoder.endStructure(localDescriptor);
            return new SatelliteModel(seen, (String)url, (String)format, (Date)last, (int)timezone, (double)interval, (List<SatelliteInfo>)info, (boolean)reverse, null);
        }

        public final void serialize(Encoder encoder, SatelliteModel value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor localDescriptor = descriptor;

            CompositeEncoder localCompositeEncoder = encoder.beginStructure(localDescriptor);
            SatelliteModel.write$Self$app(value, localCompositeEncoder, localDescriptor);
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

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SatelliteModel) value);
        }
    }

    static {
        // With PUBLICATION, concurrent first reads may each run the factory, but only one result
        // is kept.
        Lazy[] arrayOfLazy = new Lazy[7];
        ServiceFactory localServiceFactory = new ServiceFactory((byte)26);
        arrayOfLazy[1] = null;
        arrayOfLazy[0] = null;
        arrayOfLazy[2] = null;
        arrayOfLazy[3] = null;
        arrayOfLazy[4] = null;
        arrayOfLazy[5] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, localServiceFactory);
        arrayOfLazy[6] = null;
        CHILD_SERIALIZERS = arrayOfLazy;
    }

    /**
     * url, format and last must be non-null, or a NullPointerException is thrown; info may be
     * null.
     */
    public SatelliteModel(String url, String format, Date last, int timezone, double interval, List<SatelliteInfo> info, boolean reverse) {
        url.getClass();
        format.getClass();
        last.getClass();

        this.url = url;
        this.format = format;
        this.last = last;
        this.timezone = timezone;
        this.interval = interval;
        this.info = info;
        this.reverse = reverse;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SatelliteModel(String url, String format, Date last, int timezone, double interval, List<SatelliteInfo> info, boolean reverse, int mask, DefaultConstructorMarker marker)  {
        // Example: mask 0x24 (bits 2 and 5) replaces last with new Date(0) and info with null and
        // keeps the other five arguments. Defaults are chosen before the checking constructor
        // runs, so a null argument is accepted wherever its bit is set.
        this((mask & 0x1) != 0 ? "" : url,
                (mask & 0x2) != 0 ? "" : format,
                (mask & 0x4) != 0 ? new Date(0L) : last,
                (mask & 0x8) != 0 ? 0 : timezone,
                (mask & 0x10) != 0 ? 0.0D : interval,
                (mask & 0x20) != 0 ? null : info,
                (mask & 0x40) != 0 ? false : reverse);
    }

    /**
     * Mask 127 sets all seven bits, so the nulls passed here never reach the non-null checks and
     * the result holds only defaults.
     */
    public SatelliteModel() {
        this(null, null, null, 0, 0.0D, null, false, 127, null);
    }

    // Used by the serializer; fields missing from the input keep their defaults.
    public SatelliteModel(int seen, String url, String format, Date last, int timezone, double interval, List<SatelliteInfo> info, boolean reverse, SerializationConstructorMarker marker) {
        // A clear bit means the element was absent from the input, so the field takes its default;
        // for example, seen 0x21 keeps url and info and defaults the other five fields.
        if((seen & (1 << 0)) == 0) {
            this.url = "";
        }
        else {
            this.url = url;
        }
        if((seen & (1 << 1)) == 0) {
            this.format = "";
        }
        else {
            this.format = format;
        }
        if((seen & (1 << 2)) == 0) {
            this.last = new Date(0L);
        }
        else {
            this.last = last;
        }
        if((seen & (1 << 3)) == 0) {
            this.timezone = 0;
        }
        else {
            this.timezone = timezone;
        }
        if((seen & (1 << 4)) == 0) {
            this.interval = 0.0D;
        }
        else {
            this.interval = interval;
        }
        if((seen & (1 << 5)) == 0) {
            this.info = null;
        }
        else {
            this.info = info;
        }
        if((seen & (1 << 6)) == 0) {
            this.reverse = false;
        }
        else {
            this.reverse = reverse;
        }
    }

    /**
     * Serializes info as an ArrayList whose elements use SatelliteInfo's serializer.
     */
    private static KSerializer createInfoSerializer() {
        return new ArrayListSerializer(SatelliteInfo.$serializer.INSTANCE);
    }

    // ServiceFactory kind 26 calls this for the lazy slot of info.
    public static KSerializer childSerializers3() {
        return createInfoSerializer();
    }

    private static void getLastAnnotations() {}

    /**
     * Writes in index order, skipping an element equal to its default unless
     * shouldEncodeElementDefault is true for it. The defaults compared here are the ones the
     * marker constructor assigns, so a skipped field reads back with the same value.
     */
    public static final void write$Self$app(SatelliteModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] childSerializers = CHILD_SERIALIZERS;
        if(output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.url, "")) {
            output.encodeStringElement(serialDesc, 0, self.url);
        }
        if(output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.format, "")) {
            output.encodeStringElement(serialDesc, 1, self.format);
        }
        // Date.equals compares milliseconds, so any last at the epoch counts as the default and is
        // skipped.
        if(output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.last, new Date(0L))) {
            output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy)DateSerializer.INSTANCE, self.last);
        }
        if(output.shouldEncodeElementDefault(serialDesc, 3) || self.timezone != 0) {
            output.encodeIntElement(serialDesc, 3, self.timezone);
        }
        // Double.compare treats -0.0 as different from 0.0, so an interval of -0.0 is written.
        if(output.shouldEncodeElementDefault(serialDesc, 4) || Double.compare(self.interval, 0.0D) != 0) {
            output.encodeDoubleElement(serialDesc, 4, self.interval);
        }
        if(output.shouldEncodeElementDefault(serialDesc, 5) || self.info != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, (SerializationStrategy)childSerializers[5].getValue(), self.info);
        }
        if(output.shouldEncodeElementDefault(serialDesc, 6) || self.reverse) {
            output.encodeBooleanElement(serialDesc, 6, self.reverse);
        }
    }

    // Without an explicit list, builds MAP_COUNT entries stepping back from last by interval seconds.
    public final List<SatelliteInfo> recentInfos() {
        // A stored list wins even when it is empty; no entries are then generated.
        List infos = this.info;
        if(infos != null) {
            return infos;
        } else {
            infos = (List)(new ArrayList());
            for(int i = 0; i < MAP_COUNT; ++i) {
                // Example: last at 1,000,000,000 ms and interval 600 give 1,000,000,000, then
                // 999,400,000, and so on down to 994,600,000 at i = 9. The cast to long drops any
                // fraction of a millisecond.
                long time = this.last.getTime() - (long)(this.interval * (double)i * (double)1000);
                Date date = new Date(time);
                String url = this.url;
                // The zone ID is the offset in seconds as decimal text, so 3600 gives "3600";
                // Locale.ENGLISH keeps the digits ASCII.
                String timezoneId = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{this.timezone}, 1));
                // Every %@ in url is replaced, matching case, with the date formatted in a
                // fixed-offset zone of timezone * 1000 ms. A url without %@ gives ten identical
                // URLs that differ only in their times.
                String formattedUrl = StringsKt.replace(url, "%@", DateFormatter.formatDate(date, this.format, new SimpleTimeZone(this.timezone * 1000, timezoneId)), false);
                infos.add(new SatelliteInfo(date, formattedUrl));
            }

            return (List)infos;
        }
    }
}

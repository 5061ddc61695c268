/*
 * Models a forecast read and written with kotlinx.serialization: an AstroForecast carries a report
 * time string and a list of ForecastData rows, and each row holds integer codes, a nested Wind and
 * a precType string. Decoding goes through each class's nested $serializer, which records the
 * elements present in a bit mask and hands it to a mask constructor that fills absent elements
 * with the same defaults as the no-argument constructors. Encoding goes through write$Self$app,
 * which skips elements still at those defaults unless the encoder asks for them. ForecastData's
 * accessors turn the stored codes into display text through Formatters and Android string
 * resources, hex color strings and a direction angle. The isXValid methods let callers screen out
 * -9999 entries first, because the formatters do not check for that value themselves.
 */
package cc.valnerio.astroweather.Astroweather.Model;

import android.content.res.Resources;

import cc.valnerio.astroweather.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.collections.EmptyList;
import unnamed.Formatters;
import unnamed.ServiceFactory;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.LazyKt;

/**
 * Top-level forecast that works with kotlinx.serialization through its nested $serializer and also
 * implements java.io.Serializable. Field defaults must stay the same in the no-argument
 * constructor, the mask constructor and write$Self$app, or an absent element would decode to a
 * different value than a fresh instance holds.
 */
@kotlinx.serialization.Serializable
public final class AstroForecast implements Serializable {
    /**
     * Public and mutable, unlike reportTimeString. It defaults to EmptyList, the value
     * write$Self$app treats as the default for element 1.
     */
    public List<ForecastData> datas;
    /**
     * Raw report time text, serialized under the key "time". It is parsed only on demand by
     * reportTime() and stays "" when the element was absent.
     */
    private final String reportTimeString;

    public AstroForecast() {
        reportTimeString = "";
        datas = EmptyList.INSTANCE;
    }

    /**
     * Parses reportTimeString as a ten-digit year, month, day and hour stamp in GMT, using
     * English-locale rules. A failure, including on the empty default, is caught and returns null,
     * so callers must handle null. A new SimpleDateFormat is built on each call, so no formatter
     * state is shared between threads.
     */
    public Date reportTime() {
        try {
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            DateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
            if (timeZone != null) {
                format.setTimeZone(timeZone);
            }
            return format.parse(reportTimeString);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One forecast row. It holds integer codes as they arrive in the input, and the methods below
     * turn them into display text, colors and validity checks. It has its own serializer and mask
     * constructor and also implements java.io.Serializable.
     */
    @kotlinx.serialization.Serializable
    public static final class ForecastData implements Serializable {
        /**
         * Codes are stored exactly as decoded. A value of -9999 is rejected only by the matching
         * isXValid method, and the formatting methods below do not check for it.
         */
        public int timeOffset, cloudCover, seeing, transparency, liftedIndex, rh2m, temp2m;
        /**
         * The constructors replace this with a new Wind when element 7 is absent, so it is
         * non-null after either constructor.
         */
        public Wind wind10m;
        public String precType;

        public ForecastData() {
            wind10m = new Wind();
            precType = "";
        }

        // Bit n of the mask is set when element n was present in the decoded input.
        public ForecastData(int i, int timeOffset, int cloudCover, int seeing, int transparency, int liftedIndex,
                int rh2m, int temp2m, Wind wind10m, String precType, SerializationConstructorMarker marker) {
            // Each absent element gets the same default as the no-argument constructor. For
            // example, mask 0x1FF keeps every argument, while 0x081 keeps only timeOffset (bit 0)
            // and wind10m (bit 7) and zeros the other ints.
            if ((i & 1) == 0) {
                this.timeOffset = 0;
            } else {
                this.timeOffset = timeOffset;
            }
            if ((i & 2) == 0) {
                this.cloudCover = 0;
            } else {
                this.cloudCover = cloudCover;
            }
            if ((i & 4) == 0) {
                this.seeing = 0;
            } else {
                this.seeing = seeing;
            }
            if ((i & 8) == 0) {
                this.transparency = 0;
            } else {
                this.transparency = transparency;
            }
            if ((i & 0x10) == 0) {
                this.liftedIndex = 0;
            } else {
                this.liftedIndex = liftedIndex;
            }
            if ((i & 0x20) == 0) {
                this.rh2m = 0;
            } else {
                this.rh2m = rh2m;
            }
            if ((i & 0x40) == 0) {
                this.temp2m = 0;
            } else {
                this.temp2m = temp2m;
            }
            // wind10m and precType receive fresh non-null defaults here because deserialize passes
            // null for them when their elements were missing.
            if ((i & 0x80) == 0) {
                this.wind10m = new Wind();
            } else {
                this.wind10m = wind10m;
            }
            if ((i & 0x100) == 0) {
                this.precType = "";
            } else {
                this.precType = precType;
            }
        }

        /**
         * Builds a proportion of the stored code minus one over a fixed 8, using the
         * common_proportion_format resource. For example, cloudCover 5 passes the formatted
         * strings 4 and 8. A -9999 code is not filtered here, so check isCloudCoverValid first.
         */
        public String getCloudCoverString(Resources resources) {
            return resources.getString(R.string.common_proportion_format,
                    Formatters.getNumberFormat().format(cloudCover - 1),
                    Formatters.getNumberFormat().format(8));
        }

        /**
         * Maps seeing codes 1 to 7 to fixed arcsecond bands through Formatters: code 1 is less
         * than 0.5 and code 7 is 2.0 to 2.5. Every other value, including 0, 8 and -9999, falls to
         * the greater-than-2.5 text, so check isSeeingValid before calling.
         */
        public String getSeeingString(Resources resources) {
            switch (seeing) {
                case 1:
                    return resources.getString(R.string.common_range_less_than, Formatters.formatArcSecond(0.5, resources));
                case 2:
                    return Formatters.formatRangeArcSecond(0.5, 0.75, resources);
                case 3:
                    return Formatters.formatRangeArcSecond(0.75, 1.0, resources);
                case 4:
                    return Formatters.formatRangeArcSecond(1.0, 1.25, resources);
                case 5:
                    return Formatters.formatRangeArcSecond(1.25, 1.5, resources);
                case 6:
                    return Formatters.formatRangeArcSecond(1.5, 2.0, resources);
                case 7:
                    return Formatters.formatRangeArcSecond(2.0, 2.5, resources);
                default:
                    return resources.getString(R.string.common_range_greater_than, Formatters.formatArcSecond(2.5, resources));
            }
        }

        /**
         * Returns one of two hex color strings. Codes 6 and up get the first; codes 5 and below,
         * including 0 and -9999, get the second.
         */
        public String getSeeingColor() {
            if (seeing > 5) {
                return "#D6D6D6";
            } else {
                return "#63A3E3";
            }
        }

        /**
         * Uses the same banding scheme as getSeeingString but with plain numbers: codes 1 to 7 run
         * from less than 0.3 up to 0.85 to 1.0, and any other code reads as greater than 1.0. The
         * less-than and greater-than cases format their number through Formatters.getNumberFormat
         * instead of formatRangeNumber.
         */
        public String getTransparencyString(Resources resources) {
            switch (transparency) {
                case 1:
                    return resources.getString(R.string.common_range_less_than, Formatters.getNumberFormat().format(0.3));
                case 2:
                    return Formatters.formatRangeNumber(0.3, 0.4, resources);
                case 3:
                    return Formatters.formatRangeNumber(0.4, 0.5, resources);
                case 4:
                    return Formatters.formatRangeNumber(0.5, 0.6, resources);
                case 5:
                    return Formatters.formatRangeNumber(0.6, 0.7, resources);
                case 6:
                    return Formatters.formatRangeNumber(0.7, 0.85, resources);
                case 7:
                    return Formatters.formatRangeNumber(0.85, 1.0, resources);
                default:
                    return resources.getString(R.string.common_range_greater_than, Formatters.getNumberFormat().format(1.0));
            }
        }

        /**
         * This split is inclusive at 5, whereas getSeeingColor splits above 5. Codes up to 5,
         * including -9999, get the first color; codes 6 and up get the second.
         */
        public String getTransparencyColor() {
            if (transparency <= 5) {
                return "#0080FF";
            } else {
                return "#C2C2C2";
            }
        }

        /**
         * Buckets liftedIndex into levels 0 to 3 with strict less-than thresholds. For example, -6
         * gives 3, -5 and -4 give 2, -3 to -1 give 1, and 0 or above give 0. A -9999 code lands in
         * level 3, so check isInstabilityValid first.
         */
        public int getInstability() {
            if (liftedIndex < -5) {
                return 3;
            } else if (liftedIndex < -3) {
                return 2;
            } else if (liftedIndex < 0) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Converts temp2m with 9/5 × t + 32 when isFahrenheit is set and casts the result to int,
         * which truncates toward zero. For example, 21 gives 69.8 then 69, and -21 gives -5.8 then
         * -5. Otherwise temp2m is formatted unchanged, and neither path checks for -9999.
         */
        public String getTemperatureString(boolean isFahrenheit) {
            double value;
            if (isFahrenheit) {
                value = (int)(9.0 / 5.0 * temp2m + 32.0);
            } else {
                value = temp2m;
            }
            return Formatters.getNumberFormat().format(value);
        }

        /**
         * Maps rh2m codes -4 to 15 to consecutive 0.05-wide bands starting at 0.0, so code c
         * covers (c + 4) × 0.05 to (c + 5) × 0.05. For example, 6 gives 0.5 to 0.55. Any other
         * code, including 16 and -9999, returns the single value 1.0 through
         * Formatters.formatDecimal.
         */
        public String getHumidityString(Resources resources) {
            switch (rh2m) {
                case -4:
                    return Formatters.formatRangeDecimal(0.0, 0.05, resources);
                case -3:
                    return Formatters.formatRangeDecimal(0.05, 0.1, resources);
                case -2:
                    return Formatters.formatRangeDecimal(0.1, 0.15, resources);
                case -1:
                    return Formatters.formatRangeDecimal(0.15, 0.2, resources);
                case 0:
                    return Formatters.formatRangeDecimal(0.2, 0.25, resources);
                case 1:
                    return Formatters.formatRangeDecimal(0.25, 0.3, resources);
                case 2:
                    return Formatters.formatRangeDecimal(0.3, 0.35, resources);
                case 3:
                    return Formatters.formatRangeDecimal(0.35, 0.4, resources);
                case 4:
                    return Formatters.formatRangeDecimal(0.4, 0.45, resources);
                case 5:
                    return Formatters.formatRangeDecimal(0.45, 0.5, resources);
                case 6:
                    return Formatters.formatRangeDecimal(0.5, 0.55, resources);
                case 7:
                    return Formatters.formatRangeDecimal(0.55, 0.6, resources);
                case 8:
                    return Formatters.formatRangeDecimal(0.6, 0.65, resources);
                case 9:
                    return Formatters.formatRangeDecimal(0.65, 0.7, resources);
                case 10:
                    return Formatters.formatRangeDecimal(0.7, 0.75, resources);
                case 11:
                    return Formatters.formatRangeDecimal(0.75, 0.8, resources);
                case 12:
                    return Formatters.formatRangeDecimal(0.8, 0.85, resources);
                case 13:
                    return Formatters.formatRangeDecimal(0.85, 0.9, resources);
                case 14:
                    return Formatters.formatRangeDecimal(0.9, 0.95, resources);
                case 15:
                    return Formatters.formatRangeDecimal(0.95, 1.0, resources);
                default:
                    return Formatters.formatDecimal(1.0);
            }
        }

        /**
         * Thresholds pick one of four hex color strings: codes 15 and up, exactly 14, 12 or 13,
         * and everything else, including -9999.
         */
        public String getHumidityColor() {
            if (rh2m > 14) {
                return "#007D00";
            } else if (rh2m > 13) {
                return "#3E9E00";
            } else if (rh2m > 11) {
                return "#93C800";
            } else {
                return "#D6D6D6";
            }
        }

        /**
         * Maps wind10m.speed codes 1 to 7 to speed bands passed to Formatters, from less than 0.3
         * up to 24.5 to 32.6. Any other code, including 0 and -9999, reads as greater than 32.6.
         */
        public String getWindSpeedString(Resources resources) {
            switch (wind10m.speed) {
                case 1:
                    return resources.getString(R.string.common_range_less_than, Formatters.formatSpeed(0.3, resources));
                case 2:
                    return Formatters.formatRangeSpeed(0.3, 3.4, resources);
                case 3:
                    return Formatters.formatRangeSpeed(3.4, 8.0, resources);
                case 4:
                    return Formatters.formatRangeSpeed(8.0, 10.8, resources);
                case 5:
                    return Formatters.formatRangeSpeed(10.8, 17.2, resources);
                case 6:
                    return Formatters.formatRangeSpeed(17.2, 24.5, resources);
                case 7:
                    return Formatters.formatRangeSpeed(24.5, 32.6, resources);
                default:
                    return resources.getString(R.string.common_range_greater_than, Formatters.formatSpeed(32.6, resources));
            }
        }

        /**
         * Picks one of four hex color strings by speed code: 6 and up, exactly 5, exactly 4, and 3
         * or below, including -9999.
         */
        public String getWindColor() {
            if (wind10m.speed > 5) {
                return "#E00000";
            } else if (wind10m.speed > 4) {
                return "#E0822A";
            } else if (wind10m.speed > 3) {
                return "#E0DC34";
            } else {
                return "#D6D6D6";
            }
        }

        /**
         * Returns the compass bearing of the named direction plus 180 degrees, wrapped into 0 to
         * 359. For example, N gives 180, E gives 270, S gives 0 and W gives 90. The -9999 marker
         * and any unrecognized text also give 0, the same as S, so use isWindDirectionValid to
         * tell -9999 from a real S.
         */
        public int getWindDirection() {
            switch (wind10m.direction) {
                case "N":
                    return 180;
                case "NE":
                    return 225;
                case "E":
                    return 270;
                case "SE":
                    return 315;
                case "S":
                case "-9999":
                    return 0;
                case "SW":
                    return 45;
                case "W":
                    return 90;
                case "NW":
                    return 135;
                default:
                    return 0;
            }
        }

        /**
         * Returns a string resource id, not text, so callers resolve it with Resources. Any value
         * outside the eight compass names, including -9999 and the empty default, maps to
         * astro_not_available.
         */
        public int getWindDirectionString() {
            switch (wind10m.direction) {
                case "N":
                    return R.string.common_direction_n;
                case "NE":
                    return R.string.common_direction_ne;
                case "E":
                    return R.string.common_direction_e;
                case "SE":
                    return R.string.common_direction_se;
                case "S":
                    return R.string.common_direction_s;
                case "SW":
                    return R.string.common_direction_sw;
                case "W":
                    return R.string.common_direction_w;
                case "NW":
                    return R.string.common_direction_nw;
                default:
                    return R.string.astro_not_available;
            }
        }

        /**
         * Each isXValid method compares only against -9999. Other out-of-range codes still count
         * as valid and fall into the default branches of the formatters.
         */
        public boolean isCloudCoverValid() {
            return cloudCover != -9999;
        }

        public boolean isHumidityValid() {
            return rh2m != -9999;
        }

        public boolean isWindSpeedValid() {
            return wind10m.speed != -9999;
        }

        public boolean isWindDirectionValid() {
            // Intrinsics.areEqual tolerates null, so a null direction counts as valid here instead
            // of throwing.
            return !Intrinsics.areEqual(wind10m.direction, "-9999");
        }

        public boolean isTemperatureValid() {
            return temp2m != -9999;
        }

        public boolean isSeeingValid() {
            return seeing != -9999;
        }

        public boolean isTransparencyValid() {
            return transparency != -9999;
        }

        public boolean isInstabilityValid() {
            return liftedIndex != -9999;
        }

        /**
         * Wind state for one row: a banded speed code and a compass name. It has its own
         * serializer, mask constructor and Companion.
         */
        @kotlinx.serialization.Serializable
        public static final class Wind implements Serializable {
            public static final Companion Companion = new Companion(null);
            /**
             * Speed code read by getWindSpeedString and getWindColor; it is 0 when the element was
             * absent.
             */
            public int speed;
            /**
             * A compass name such as N or SW, or -9999. It is "" when absent, and the direction
             * methods handle that like any unknown name.
             */
            public String direction;

            // Bit n of the mask is set when element n was present in the decoded input.
            public Wind(int i, int speed, String direction, SerializationConstructorMarker marker) {
                // Bit 0 guards speed and bit 1 guards direction. deserialize passes a null
                // direction when bit 1 is clear, so the "" default keeps the field non-null.
                this.speed = (i & 1) == 0 ? 0 : speed;
                if ((i & 2) == 0) {
                    this.direction = "";
                } else {
                    this.direction = direction;
                }
            }

            public Wind() {
                direction = "";
            }

            /**
             * Writes each element only when the encoder asks for defaults or the value differs
             * from its default. Speed 0 and an empty direction are therefore normally omitted, and
             * the mask constructor restores them on decode.
             */
            public static final void write$Self$app(Wind self, CompositeEncoder output, SerialDescriptor serialDesc) {
                if (output.shouldEncodeElementDefault(serialDesc, 0) || self.speed != 0) {
                    output.encodeIntElement(serialDesc, 0, self.speed);
                }
                if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.direction, "")) {
                    output.encodeStringElement(serialDesc, 1, self.direction);
                }
            }

            /**
             * Singleton serializer for Wind. Element indices 0 and 1 must stay in the same order
             * in the descriptor, childSerializers, deserialize and write$Self$app, because the
             * mask bits are derived from those indices.
             */
            public static final class $serializer implements GeneratedSerializer {
                public static final $serializer INSTANCE = new $serializer();
                private static final SerialDescriptor descriptor;

                static {
                    // Both elements are registered as optional, which is why deserialize accepts
                    // input that lacks either one.
                    PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                            "cc.valnerio.astroweather.Astroweather.Model.AstroForecast.ForecastData.Wind", INSTANCE, 2);
                    builder.addElement("speed", true);
                    builder.addElement("direction", true);
                    descriptor = builder;
                }

                private $serializer() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // The order matches the descriptor indices: Int for speed at 0 and String for
                    // direction at 1.
                    return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
                }

                @Override
                public Wind deserialize(Decoder decoder) {
                    SerialDescriptor desc = $serializer.descriptor;
                    CompositeDecoder beginStructure = decoder.beginStructure(desc);
                    int speed;
                    String direction;
                    int presentMask;
                    // A format that decodes sequentially reads both elements in descriptor order
                    // without indices, so the mask is set to 3, both bits, directly.
                    if (beginStructure.decodeSequentially()) {
                        speed = beginStructure.decodeIntElement(desc, 0);
                        direction = beginStructure.decodeStringElement(desc, 1);
                        presentMask = 3;
                    } else {
                        boolean shouldContinue = true;
                        speed = 0;
                        presentMask = 0;
                        direction = null;
                        while (shouldContinue) {
                            // Reads the next element index until the decoder reports -1 for the
                            // end. Each read sets that element's bit so the constructor knows what
                            // arrived, and an index with no case throws UnknownFieldException.
                            int elementIndex = beginStructure.decodeElementIndex(desc);
                            switch (elementIndex) {
                                case -1: {
                                    shouldContinue = false;
                                    break;
                                }
                                case 0: {
                                    speed = beginStructure.decodeIntElement(desc, 0);
                                    presentMask |= 1;
                                    break;
                                }
                                case 1: {
                                    direction = beginStructure.decodeStringElement(desc, 1);
                                    presentMask |= 2;
                                    break;
                                }
                                default: {
                                    throw new UnknownFieldException(elementIndex);
                                }
                            }
                        }
                    }
                    // endStructure follows the last element read and comes before the object is
                    // built.
                    beginStructure.endStructure(desc);
                    return new Wind(presentMask, speed, direction, null);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                /**
                 * Lets write$Self$app write the elements between beginStructure and endStructure,
                 * the same framing deserialize reads.
                 */
                public void serialize(Encoder encoder, Wind obj) {
                    SerialDescriptor descriptor = $serializer.descriptor;
                    CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
                    Wind.write$Self$app(obj, beginStructure, descriptor);
                    beginStructure.endStructure(descriptor);
                }

                @Override
                public KSerializer[] typeParametersSerializers() {
                    // Wind has no type parameters, so this returns the shared empty array.
                    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                }

                @Override
                public void serialize(Encoder encoder, Object obj) {
                    // Untyped interface method. A non-Wind argument fails the cast with
                    // ClassCastException.
                    serialize(encoder, (Wind) obj);
                }
            }

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                    this();
                }

                /**
                 * Returns the shared serializer instance rather than creating a new one.
                 */
                public final KSerializer serializer() {
                    return Wind.$serializer.INSTANCE;
                }

                private Companion() {
                }
            }
        }

        /**
         * Singleton serializer for ForecastData with nine elements. Bit n of the mask it builds
         * corresponds to element n, from time_offset at 0 to prec_type at 8.
         */
        public static final class $serializer implements GeneratedSerializer {
            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Seven IntSerializers for indices 0 to 6, the Wind serializer at 7 and
                // StringSerializer at 8, matching the descriptor order.
                return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, Wind.$serializer.INSTANCE, StringSerializer.INSTANCE
                };
            }

            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public ForecastData deserialize(Decoder decoder) {
                CompositeDecoder beginStructure1;
                // prec_type_index collects the presence mask: bit n is set once element n is
                // decoded.
                int prec_type_index = 0;
                boolean shouldContinue = true;
                int timeOffset = 0;
                int cloudCover = 0;
                int seeing = 0;
                int transparency = 0;
                int liftedIndex = 0;
                int rh2m = 0;
                int temp2m = 0;
                // wind10m and precType start null and stay null if their elements are absent; the
                // constructor then replaces them with defaults.
                Wind wind10m = null;
                String precType = null;

                SerialDescriptor desc = $serializer.descriptor;
                beginStructure1 = decoder.beginStructure(desc);

                // In sequential mode all nine elements are read in order, so the mask becomes
                // 0x1FF, with bits 0 through 8 all set.
                if (beginStructure1.decodeSequentially()) {
                    timeOffset = beginStructure1.decodeIntElement(desc, 0);
                    cloudCover = beginStructure1.decodeIntElement(desc, 1);
                    seeing = beginStructure1.decodeIntElement(desc, 2);
                    transparency = beginStructure1.decodeIntElement(desc, 3);
                    liftedIndex = beginStructure1.decodeIntElement(desc, 4);
                    rh2m = beginStructure1.decodeIntElement(desc, 5);
                    temp2m = beginStructure1.decodeIntElement(desc, 6);
                    // Sequential mode has no earlier Wind, so null is passed as the previous
                    // value.
                    wind10m = (Wind)beginStructure1.decodeSerializableElement(desc, 7, Wind.$serializer.INSTANCE, null);
                    precType = beginStructure1.decodeStringElement(desc, 8);
                    prec_type_index |= 0x01FF;
                } else {
                    while (shouldContinue) {
                        // Loops until the decoder returns -1, setting the bit for each index read.
                        // Any index above 8 throws UnknownFieldException.
                        int decodeElementIndex1 = beginStructure1.decodeElementIndex(desc);
                        switch (decodeElementIndex1) {
                            case -1: {
                                shouldContinue = false;
                                break;
                            }
                            case 0: {
                                timeOffset = beginStructure1.decodeIntElement(desc, 0);
                                prec_type_index |= 0x0001;
                                break;
                            }
                            case 1: {
                                cloudCover = beginStructure1.decodeIntElement(desc, 1);
                                prec_type_index |= 0x0002;
                                break;
                            }
                            case 2: {
                                seeing = beginStructure1.decodeIntElement(desc, 2);
                                prec_type_index |= 0x0004;
                                break;
                            }
                            case 3: {
                                transparency = beginStructure1.decodeIntElement(desc, 3);
                                prec_type_index |= 0x0008;
                                break;
                            }
                            case 4: {
                                liftedIndex = beginStructure1.decodeIntElement(desc, 4);
                                prec_type_index |= 0x0010;
                                break;
                            }
                            case 5: {
                                rh2m = beginStructure1.decodeIntElement(desc, 5);
                                prec_type_index |= 0x0020;
                                break;
                            }
                            case 6: {
                                temp2m = beginStructure1.decodeIntElement(desc, 6);
                                prec_type_index |= 0x0040;
                                break;
                            }
                            case 7: {
                                // Passes the Wind decoded so far, if this key repeats, as the
                                // previous value to decodeSerializableElement.
                                wind10m = (Wind) beginStructure1.decodeSerializableElement(desc, 7, Wind.$serializer.INSTANCE, wind10m);
                                prec_type_index |= 0x0080;
                                break;
                            }
                            case 8: {
                                precType = beginStructure1.decodeStringElement(desc, 8);
                                prec_type_index |= 0x0100;
                                break;
                            }
                            default: {
                                throw new UnknownFieldException(decodeElementIndex1);
                            }
                        }
                    }
                }
                beginStructure1.endStructure(desc);
                // Clear bits make the constructor ignore the zero or null locals and use defaults.
                // Set bits keep the decoded values even when they equal those defaults.
                return new ForecastData(prec_type_index, timeOffset, cloudCover, seeing, transparency, liftedIndex, rh2m, temp2m, wind10m, precType, null);
            }

            /**
             * Mirrors Wind's serializer: open the structure, let write$Self$app emit the
             * non-default elements, then close it.
             */
            public void serialize(Encoder encoder, ForecastData obj) {
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder beginStructure1 = encoder.beginStructure(descriptor);
                ForecastData.write$Self$app(obj, beginStructure1, descriptor);
                beginStructure1.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (ForecastData) obj);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            static {
                // Serial names use snake_case keys such as time_offset and lifted_index, so the
                // wire keys differ from the Java field names. All nine elements are optional.
                PluginGeneratedSerialDescriptor builder1 = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Astroweather.Model.AstroForecast.ForecastData", INSTANCE, 9);
                builder1.addElement("time_offset", true);
                builder1.addElement("cloud_cover", true);
                builder1.addElement("seeing", true);
                builder1.addElement("transparency", true);
                builder1.addElement("lifted_index", true);
                builder1.addElement("rh2m", true);
                builder1.addElement("temp2m", true);
                builder1.addElement("wind10m", true);
                builder1.addElement("prec_type", true);
                descriptor = builder1;
            }
        }

        /**
         * Static entry point whose serializer() returns ForecastData.$serializer.INSTANCE.
         */
        public static final Companion Companion = new Companion(null);
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return ForecastData.$serializer.INSTANCE;
            }

            private Companion() {
            }
        }

        /**
         * Compares each field with the default the mask constructor would supply and writes it
         * only when it differs or the encoder requests defaults. For example, timeOffset 0 is
         * omitted, while -9999 is written because it is not the default 0.
         */
        public static final void write$Self$app(ForecastData self, CompositeEncoder output, SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.timeOffset != 0) {
                output.encodeIntElement(serialDesc, 0, self.timeOffset);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.cloudCover != 0) {
                output.encodeIntElement(serialDesc, 1, self.cloudCover);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.seeing != 0) {
                output.encodeIntElement(serialDesc, 2, self.seeing);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.transparency != 0) {
                output.encodeIntElement(serialDesc, 3, self.transparency);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.liftedIndex != 0) {
                output.encodeIntElement(serialDesc, 4, self.liftedIndex);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.rh2m != 0) {
                output.encodeIntElement(serialDesc, 5, self.rh2m);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.temp2m != 0) {
                output.encodeIntElement(serialDesc, 6, self.temp2m);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(self.wind10m, new Wind())) {
                output.encodeSerializableElement(serialDesc, 7, Wind.$serializer.INSTANCE, self.wind10m);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(self.precType, "")) {
                output.encodeStringElement(serialDesc, 8, self.precType);
            }
        }

        public static void getTimeOffset$annotations() {
        }

        public static void getCloudCover$annotations() {
        }

        public static void getLiftedIndex$annotations() {
        }

        public static void getPrecType$annotations() {
        }
    }

    /**
     * Singleton serializer for the top-level object: element 0 is the report time under "time" and
     * element 1 is the row list under "forecasts".
     */
    public static final class $serializer implements GeneratedSerializer {
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 1 of $childSerializers supplies the list serializer. Index 0 is null because
            // the String element uses StringSerializer directly.
            Lazy[] lazyValueArr = AstroForecast.$childSerializers;
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazyValueArr[1].getValue()};
        }

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public AstroForecast deserialize(Decoder decoder) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            Lazy[] lazyValueArr = AstroForecast.$childSerializers;

            String reportTimeString;
            List<ForecastData> item;
            int prec_type_index;
            // A sequential format reads both elements in order and marks both present with mask 3.
            if (beginStructure.decodeSequentially()) {
                reportTimeString = beginStructure.decodeStringElement(desc, 0);
                // The list is decoded with the serializer obtained from the lazy at index 1, and
                // the untyped result is cast to List<ForecastData>.
                item = (List<ForecastData>) beginStructure.decodeSerializableElement(desc, 1, (DeserializationStrategy) lazyValueArr[1].getValue(), null);
                prec_type_index = 3;
            } else {
                boolean shouldContinue = true;
                prec_type_index = 0;
                item = null;
                reportTimeString = null;
                while (shouldContinue) {
                    // Reads indices until -1, setting bit 0 for the time string and bit 1 for the
                    // list. Any other index throws UnknownFieldException.
                    int decodeElementIndex1 = beginStructure.decodeElementIndex(desc);
                    switch (decodeElementIndex1) {
                        case -1: {
                            shouldContinue = false;
                            break;
                        }
                        case 0: {
                            reportTimeString = beginStructure.decodeStringElement(desc, 0);
                            prec_type_index |= 0x0001;
                            break;
                        }
                        case 1: {
                            item = (List<ForecastData>) beginStructure.decodeSerializableElement(desc, 1, (DeserializationStrategy) lazyValueArr[1].getValue(), item);
                            prec_type_index |= 0x0002;
                            break;
                        }
                        default: {
                            throw new UnknownFieldException(decodeElementIndex1);
                        }
                    }
                }
            }
            beginStructure.endStructure(desc);
            // Mask bits 0 and 1 decide whether the decoded string and list are kept or replaced by
            // "" and EmptyList. For example, input holding only forecasts yields mask 2 and an
            // empty report time, and reportTime() then returns null.
            return new AstroForecast(prec_type_index, reportTimeString, item, null);
        }

        public void serialize(Encoder encoder, AstroForecast obj) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            // Uses the same begin, write$Self$app, end sequence as the nested serializers.
            AstroForecast.write$Self$app(obj, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AstroForecast) obj);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // Both elements are optional: the key "time" maps to reportTimeString and "forecasts"
            // maps to datas.
            PluginGeneratedSerialDescriptor builder1 = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Astroweather.Model.AstroForecast", INSTANCE, 2);
            builder1.addElement("time", true);
            builder1.addElement("forecasts", true);
            descriptor = builder1;
        }
    }

    /**
     * Per-element serializer lazies, indexed like the descriptor. PUBLICATION mode lets concurrent
     * first reads each run the initializer while only one result is published. Every use in this
     * class reads index 1 through getValue.
     */
    private static final Lazy[] $childSerializers = new Lazy[]{
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory((byte) 2))
    };

    /**
     * Static entry point whose serializer() returns AstroForecast.$serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return AstroForecast.$serializer.INSTANCE;
        }

        private Companion() {
        }
    }

    // Bit n of the mask is set when element n was present in the decoded input.
    public AstroForecast(int i, String str, List list, SerializationConstructorMarker marker) {
        // Bit 0 keeps the decoded report time and bit 1 the decoded list. A clear bit restores the
        // same defaults as the no-argument constructor, so deserialize's null locals never reach
        // the fields.
        if ((i & 1) == 0) {
            this.reportTimeString = "";
        } else {
            this.reportTimeString = str;
        }
        if ((i & 2) == 0) {
            this.datas = EmptyList.INSTANCE;
        } else {
            this.datas = list;
        }
    }

    /**
     * Element 0 is written unless it equals "" and element 1 unless it equals EmptyList, except
     * when the encoder asks for defaults. The list uses the same lazily created serializer as
     * decoding.
     */
    public static final void write$Self$app(AstroForecast self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazyValueArr = $childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.reportTimeString, "")) {
            output.encodeStringElement(serialDesc, 0, self.reportTimeString);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.datas, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 1, ((SerializationStrategy) lazyValueArr[1].getValue()), self.datas);
        }
    }

    private static void getReportTimeString$annotations() {
    }

    public static void getDatas$annotations() {
    }

    /**
     * Creates a new ArrayListSerializer over ForecastData's singleton serializer on every call.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(ForecastData.$serializer.INSTANCE);
    }

    /**
     * Public access to a list serializer for datas; each call returns a new instance built by the
     * helper above.
     */
    public static KSerializer datasSerializer() {
        return _childSerializers$_anonymous_();
    }
}

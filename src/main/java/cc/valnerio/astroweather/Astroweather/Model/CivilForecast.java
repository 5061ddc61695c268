/*
 * Holds a forecast report that kotlinx.serialization builds from two optional keys: "time", a
 * report-time string, and "forecasts", a list of ForecastData entries, each with a nested Wind.
 * Each of the three nested $serializer classes reads its keys into locals and records which ones
 * arrived as bits in seenFields. It then calls the marker constructor, which puts defaults in
 * place of missing keys. Writing goes through write$Self$app, which leaves out values that still
 * equal their defaults. The ForecastData helpers turn raw fields into drawable and string resource
 * ids, rotation angles, colors and formatted text. Callers check the matching isXValid methods
 * before using them.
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
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Formatters;
import unnamed.ServiceFactory;

/**
 * The serialized keys come from the descriptor ("time", "forecasts"), not from the field names,
 * and both are optional, so an empty object decodes to a report with "" and an empty list.
 */
@kotlinx.serialization.Serializable
public final class CivilForecast implements Serializable {

   /**
    * Raw report time, expected as yyyyMMddHH, and parsed only on demand by reportTime(). It is ""
    * when the key was absent.
    */
   private final String reportTimeString;
   /**
    * Public and mutable. It defaults to the shared EmptyList, and write$Self$app compares against
    * that default to decide whether to write the list.
    */
   public List<CivilForecast.ForecastData> datas;
   // Element serializers, created lazily
   private static final Lazy[] childSerializers;
   /**
    * Callers obtain the $serializer singleton through Companion.serializer().
    */
   public static final CivilForecast.Companion Companion = new CivilForecast.Companion((DefaultConstructorMarker)null);

   static {
      // Slot 0 stays null because the String element is served directly by
      // StringSerializer.INSTANCE; only slot 1, the list serializer, is read through this array,
      // by childSerializers, write$Self$app and deserialize.
      ServiceFactory factory = new ServiceFactory((byte)3);
      // PUBLICATION mode lets concurrent first reads each run the initializer, but every caller
      // then sees the one stored value.
      childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory)};
   }

   /**
    * Wraps ForecastData's generated serializer in a list serializer, so each element of
    * "forecasts" is read and written as a ForecastData.
    */
   private static final KSerializer createDatasSerializer() {
      return new ArrayListSerializer(CivilForecast.ForecastData.$serializer.INSTANCE);
   }

   /**
    * Public access to the same list serializer that createDatasSerializer builds.
    */
   public static KSerializer datasSerializer() {
      return createDatasSerializer();
   }

   public static void getDatas$annotations() {
   }

   private static void getReportTimeString$annotations() {
   }

   /**
    * Reads reportTimeString as year, month, day and hour in GMT with the English locale. Any
    * exception yields null, so callers must handle null; for example the default "" makes parse
    * throw, and the result is null.
    */
   public final Date reportTime() {
      try {
         String timeString = this.reportTimeString;
         TimeZone timeZone = TimeZone.getTimeZone("GMT");
         // A new formatter is built on every call, so callers never share one SimpleDateFormat
         // instance.
         DateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
         if (timeZone != null) {
            format.setTimeZone(timeZone);
         }

         Date date = format.parse(timeString);
         return date;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The element indices written here (0 for "time", 1 for "forecasts") must match the descriptor
    * order that deserialize reads back. A value is written when the format asks for defaults or
    * when the value differs from its default.
    */
   public static final void write$Self$app(CivilForecast forecast, CompositeEncoder output, SerialDescriptor descriptor) {
      Lazy[] serializers = childSerializers;
      if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(forecast.reportTimeString, "")) {
         output.encodeStringElement(descriptor, 0, forecast.reportTimeString);
      }

      // areEqual uses List equality, so any empty list is left out when defaults are not
      // requested, not just the shared EmptyList instance.
      if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(forecast.datas, EmptyList.INSTANCE)) {
         output.encodeSerializableElement(descriptor, 1, (SerializationStrategy)serializers[1].getValue(), forecast.datas);
      }

   }

   // Bits of seenFields mark the decoded properties; missing ones get their defaults.
   public CivilForecast(int seenFields, String reportTimeString, List datas, SerializationConstructorMarker marker) {
      // Bit value 1 marks "time". For example, seenFields 2 means only "forecasts" arrived, so
      // reportTimeString becomes "".
      this.reportTimeString = (seenFields & 1) == 0 ? "" : reportTimeString;
      // Bit value 2 marks "forecasts". Without it the shared empty list is stored, and the early
      // return skips the assignment of the decoded argument.
      if ((seenFields & 2) == 0) {
         this.datas = EmptyList.INSTANCE;
         return;
      }

      this.datas = datas;
   }

   /**
    * These defaults match what the marker constructor fills in for missing keys, so the two ways
    * of building an instance agree.
    */
   public CivilForecast() {
      this.reportTimeString = "";
      this.datas = EmptyList.INSTANCE;
   }

   public static final class $serializer implements GeneratedSerializer {
      public static final CivilForecast.$serializer INSTANCE = new CivilForecast.$serializer();
      private static final SerialDescriptor descriptor;

      static {
         // The true flag marks each element as optional, so the format accepts input where a key
         // is missing instead of failing. The element count of 2 sets the valid index range 0..1.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Astroweather.Model.CivilForecast", INSTANCE, 2);
         serialDescriptor.addElement("time", true);
         serialDescriptor.addElement("forecasts", true);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] serializers = CivilForecast.childSerializers;
         return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer)serializers[1].getValue()};
      }

      @Override
      public final CivilForecast deserialize(Decoder decoder) {
         SerialDescriptor descriptor = CivilForecast.$serializer.descriptor;
         // beginStructure and the endStructure call below must be paired around all element reads.
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] serializers = CivilForecast.childSerializers;
         String reportTimeString;
         List datas;
         int seenFields;
         // In sequential mode the format supplies every element in index order, so both are read
         // directly and seenFields is set to 3 (bits 1 and 2) without asking for indices.
         if (input.decodeSequentially()) {
            reportTimeString = input.decodeStringElement(descriptor, 0);
            datas = (List)input.decodeSerializableElement(descriptor, 1, (DeserializationStrategy)serializers[1].getValue(), null);
            seenFields = 3;
         } else {
            boolean reading = true;
            seenFields = 0;
            datas = null;
            reportTimeString = null;

            while (reading) {
               // -1 ends the loop. Any index other than -1, 0 or 1 throws UnknownFieldException.
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  reportTimeString = input.decodeStringElement(descriptor, 0);
                  seenFields |= 1;
                  break;
               case 1:
                  // The previously decoded list is passed as the old value, so a repeated
                  // "forecasts" key reaches the list serializer together with the earlier result.
                  datas = (List)input.decodeSerializableElement(descriptor, 1, (DeserializationStrategy)serializers[1].getValue(), datas);
                  seenFields |= 2;
                  break;
               default:
                  throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         // The marker constructor turns any unset bit into its default, so a null left in a local
         // here never reaches a field for a key that did not arrive.
         return new CivilForecast(seenFields, reportTimeString, datas, null);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      /**
       * The typed entry point. The Object overload below casts to CivilForecast, so any other type
       * raises ClassCastException.
       */
      public final void serialize(Encoder encoder, CivilForecast value) {
         SerialDescriptor descriptor = CivilForecast.$serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         CivilForecast.write$Self$app(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CivilForecast)value);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the same singleton every time; it is the serializer for this class.
       */
      public final KSerializer serializer() {
         return CivilForecast.$serializer.INSTANCE;
      }
   }

   /**
    * Uses snake_case keys (time_offset, prec_type, prec_amount) alongside rh2m, temp2m and
    * wind10m, mapped to fields by descriptor index. All seven keys are optional.
    */
   @kotlinx.serialization.Serializable
   public static final class ForecastData implements Serializable {
      /**
       * The fields are public and mutable. When keys are missing they default to 0, "" and a fresh
       * Wind.
       */
      public int timeOffset;
      /**
       * The weather code is matched exactly and case-sensitively by getWeatherResource.
       */
      public String weather;
      /**
       * Humidity is kept as a string. Only the exact text "-9999" fails isHumidityValid.
       */
      public String rh2m;
      /**
       * Only -9999 fails isTemperatureValid, so check it before calling getTemperatureString.
       */
      public int temp2m;
      /**
       * Never null after either constructor, so the wind helpers can read it directly.
       */
      public CivilForecast.ForecastData.Wind wind10m;
      public String precType;
      public int precAmount;
      public static final CivilForecast.ForecastData.Companion Companion = new CivilForecast.ForecastData.Companion((DefaultConstructorMarker)null);

      public static void getPrecAmount$annotations() {
      }

      public static void getPrecType$annotations() {
      }

      public static void getTimeOffset$annotations() {
      }

      /**
       * Index order 0..6 must match the descriptor. Each value is left out only when it equals its
       * default and the format does not ask for defaults.
       */
      public static final void write$Self$app(CivilForecast.ForecastData data, CompositeEncoder output, SerialDescriptor descriptor) {
         if (output.shouldEncodeElementDefault(descriptor, 0) || data.timeOffset != 0) {
            output.encodeIntElement(descriptor, 0, data.timeOffset);
         }

         if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(data.weather, "")) {
            output.encodeStringElement(descriptor, 1, data.weather);
         }

         if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(data.rh2m, "")) {
            output.encodeStringElement(descriptor, 2, data.rh2m);
         }

         if (output.shouldEncodeElementDefault(descriptor, 3) || data.temp2m != 0) {
            output.encodeIntElement(descriptor, 3, data.temp2m);
         }

         // Wind does not override equals, so areEqual compares identity against a freshly built
         // Wind that never matches. As a result wind10m is written on every call.
         if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(data.wind10m, new CivilForecast.ForecastData.Wind())) {
            output.encodeSerializableElement(descriptor, 4, CivilForecast.ForecastData.Wind.$serializer.INSTANCE, data.wind10m);
         }

         if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(data.precType, "")) {
            output.encodeStringElement(descriptor, 5, data.precType);
         }

         if (output.shouldEncodeElementDefault(descriptor, 6) || data.precAmount != 0) {
            output.encodeIntElement(descriptor, 6, data.precAmount);
         }

      }

      // Converts to Fahrenheit when requested
      public final String getTemperatureString(boolean fahrenheit) {
         int temperature = this.temp2m;
         // The Fahrenheit path multiplies by 1.8, adds 32 and truncates toward zero through the
         // int cast, for example 21 becomes 69.8 then 69, and -18 becomes -0.4 then 0. The Celsius
         // path passes the int through unchanged, and both are widened to double before
         // formatting.
         double value = fahrenheit ? (int)(temperature * 1.8D + 32.0D) : temperature;
         String text = Formatters.getNumberFormat().format(value);
         return text;
      }

      /**
       * Maps each weather code to the drawable whose name ends with that same code. Unmatched
       * codes return 0, which callers must treat as no image. A null weather throws
       * NullPointerException from the string switch.
       */
      public final int getWeatherResource() {
         switch (this.weather) {
         case "ishowernight":
            return R.drawable.astro_weather_type_ishowernight;
         case "snowday":
            return R.drawable.astro_weather_type_snowday;
         case "humidnight":
            return R.drawable.astro_weather_type_humidnight;
         case "oshowernight":
            return R.drawable.astro_weather_type_oshowernight;
         case "ishowerday":
            return R.drawable.astro_weather_type_ishowerday;
         case "tsnight":
            return R.drawable.astro_weather_type_tsnight;
         case "pcloudyday":
            return R.drawable.astro_weather_type_pcloudyday;
         case "clearnight":
            return R.drawable.astro_weather_type_clearnight;
         case "rainsnowday":
            return R.drawable.astro_weather_type_rainsnowday;
         case "rainnight":
            return R.drawable.astro_weather_type_rainnight;
         case "cloudynight":
            return R.drawable.astro_weather_type_cloudynight;
         case "cloudyday":
            return R.drawable.astro_weather_type_cloudyday;
         case "mcloudyday":
            return R.drawable.astro_weather_type_mcloudyday;
         case "snownight":
            return R.drawable.astro_weather_type_snownight;
         case "tsday":
            return R.drawable.astro_weather_type_tsday;
         case "tsrainnight":
            return R.drawable.astro_weather_type_tsrainnight;
         case "tsrainday":
            return R.drawable.astro_weather_type_tsrainday;
         case "humidday":
            return R.drawable.astro_weather_type_humidday;
         case "lightrainday":
            return R.drawable.astro_weather_type_lightrainday;
         case "rainsnownight":
            return R.drawable.astro_weather_type_rainsnownight;
         case "mcloudynight":
            return R.drawable.astro_weather_type_mcloudynight;
         case "clearday":
            return R.drawable.astro_weather_type_clearday;
         case "rainday":
            return R.drawable.astro_weather_type_rainday;
         case "lightrainnight":
            return R.drawable.astro_weather_type_lightrainnight;
         case "pcloudynight":
            return R.drawable.astro_weather_type_pcloudynight;
         case "lightsnownight":
            return R.drawable.astro_weather_type_lightsnownight;
         case "lightsnowday":
            return R.drawable.astro_weather_type_lightsnowday;
         case "oshowerday":
            return R.drawable.astro_weather_type_oshowerday;
         default:
            break;
         }

         return 0;
      }

      /**
       * Returns the compass bearing of the label plus 180, wrapped at 360: N (0) gives 180, E (90)
       * gives 270, NE (45) gives 225 and SW (225) gives 45. Any other string, including "-9999"
       * and "", returns 0, the same value as "S".
       */
      public final int getWindDirection() {
         String direction = this.wind10m.direction;
         // Each case label is the String.hashCode of the label it then tests with equals. The
         // equals check is needed because different strings can share a hash. The direction must
         // not be null.
         switch (direction.hashCode()) {
         case 69:
            if (direction.equals("E")) {
               return 270;
            }
            break;
         case 78:
            if (direction.equals("N")) {
               return 180;
            }
            break;
         case 83:
            if (direction.equals("S")) {
               return 0;
            }
            break;
         case 87:
            if (direction.equals("W")) {
               return 90;
            }
            break;
         case 2487:
            if (direction.equals("NE")) {
               return 225;
            }
            break;
         case 2505:
            if (direction.equals("NW")) {
               return 135;
            }
            break;
         case 2642:
            if (direction.equals("SE")) {
               return 315;
            }
            break;
         case 2660:
            if (direction.equals("SW")) {
               return 45;
            }
         }

         return 0;
      }

      /**
       * Uses the same label matching as getWindDirection but returns a string resource id.
       * Unmatched values, including "-9999" and "", fall back to astro_not_available.
       */
      public final int getWindDirectionString() {
         String direction = this.wind10m.direction;
         switch (direction.hashCode()) {
         case 69:
            if (direction.equals("E")) {
               return R.string.common_direction_e;
            }
            break;
         case 78:
            if (direction.equals("N")) {
               return R.string.common_direction_n;
            }
            break;
         case 83:
            if (direction.equals("S")) {
               return R.string.common_direction_s;
            }
            break;
         case 87:
            if (direction.equals("W")) {
               return R.string.common_direction_w;
            }
            break;
         case 2487:
            if (direction.equals("NE")) {
               return R.string.common_direction_ne;
            }
            break;
         case 2505:
            if (direction.equals("NW")) {
               return R.string.common_direction_nw;
            }
            break;
         case 2642:
            if (direction.equals("SE")) {
               return R.string.common_direction_se;
            }
            break;
         case 2660:
            if (direction.equals("SW")) {
               return R.string.common_direction_sw;
            }
         }

         return R.string.astro_not_available;
      }

      public final boolean isWindDirectionValid() {
         // Only the exact text "-9999" is rejected. An empty or unknown label passes here even
         // though the two methods above give it 0 and astro_not_available.
         return !Intrinsics.areEqual(this.wind10m.direction, "-9999");
      }

      // The speed is a level; each level stands for a range of speeds.
      public final String getWindSpeedString(Resources resources) {
         // Level 1 reads as "less than 0.3". Levels 2 to 7 are ranges whose upper bound is the
         // next level's lower bound. Every other value, including 0, 8 and -9999, reads as
         // "greater than 32.6", so check isWindSpeedValid first.
         switch (this.wind10m.speed) {
         case 1: {
            Lazy units = Formatters.measureFormat;
            String text = resources.getString(R.string.common_range_less_than, Formatters.formatSpeed(0.3D, resources));
            return text;
         }
         case 2:
            return Formatters.formatRangeSpeed(0.3D, 3.4D, resources);
         case 3:
            return Formatters.formatRangeSpeed(3.4D, 8.0D, resources);
         case 4:
            return Formatters.formatRangeSpeed(8.0D, 10.8D, resources);
         case 5:
            return Formatters.formatRangeSpeed(10.8D, 17.2D, resources);
         case 6:
            return Formatters.formatRangeSpeed(17.2D, 24.5D, resources);
         case 7:
            return Formatters.formatRangeSpeed(24.5D, 32.6D, resources);
         default: {
            Lazy units = Formatters.measureFormat;
            String text = resources.getString(R.string.common_range_greater_than, Formatters.formatSpeed(32.6D, resources));
            return text;
         }
         }
      }

      public final boolean isWindSpeedValid() {
         return this.wind10m.speed != -9999;
      }

      /**
       * The checks run from the highest threshold down: level 6 and above gets the first color, 5
       * the second, 4 the third, and everything else, including 0 and -9999, gets the last.
       */
      public final String getWindColor() {
         int speed = this.wind10m.speed;
         if (speed > 5) {
            return "#E00000";
         }

         if (speed > 4) {
            return "#E0822A";
         }

         if (speed > 3) {
            return "#E0DC34";
         }

         return "#D6D6D6";
      }

      public final boolean isTemperatureValid() {
         return this.temp2m != -9999;
      }

      public final boolean isHumidityValid() {
         return !Intrinsics.areEqual(this.rh2m, "-9999");
      }

      // Bits of seenFields mark the decoded properties; missing ones get their defaults.
      public ForecastData(int seenFields, int timeOffset, String weather, String rh2m, int temp2m, CivilForecast.ForecastData.Wind wind10m, String precType, int precAmount, SerializationConstructorMarker marker) {
         // Element i maps to bit 1 << i: timeOffset 1, weather 2, rh2m 4, temp2m 8, wind10m 16,
         // precType 32, precAmount 64. For example, seenFields 10 (2 | 8) keeps weather and temp2m
         // and defaults the rest.
         if ((seenFields & 1) == 0) {
            timeOffset = 0;
         }

         this.timeOffset = timeOffset;
         if ((seenFields & 2) == 0) {
            weather = "";
         }

         this.weather = weather;
         if ((seenFields & 4) == 0) {
            rh2m = "";
         }

         this.rh2m = rh2m;
         if ((seenFields & 8) == 0) {
            temp2m = 0;
         }

         this.temp2m = temp2m;
         CivilForecast.ForecastData.Wind wind;
         // A missing wind10m key gets a fresh Wind instead of null, which keeps the wind helpers
         // from reading a null object.
         if ((seenFields & 16) == 0) {
            wind = new CivilForecast.ForecastData.Wind();
         } else {
            wind = wind10m;
         }

         this.wind10m = wind;
         if ((seenFields & 32) == 0) {
            precType = "";
         }

         this.precType = precType;
         if ((seenFields & 64) == 0) {
            precAmount = 0;
         }

         this.precAmount = precAmount;
      }

      /**
       * The int fields stay at Java's 0, which matches the defaults the marker constructor
       * applies.
       */
      public ForecastData() {
         this.weather = "";
         this.rh2m = "";
         this.wind10m = new CivilForecast.ForecastData.Wind();
         this.precType = "";
      }

      public static final class $serializer implements GeneratedSerializer {
         public static final CivilForecast.ForecastData.$serializer INSTANCE = new CivilForecast.ForecastData.$serializer();
         private static final SerialDescriptor descriptor;

         static {
            // Seven optional elements, indices 0 to 6. The order here defines the indices used by
            // write$Self$app, childSerializers and deserialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Astroweather.Model.CivilForecast.ForecastData", INSTANCE, 7);
            serialDescriptor.addElement("time_offset", true);
            serialDescriptor.addElement("weather", true);
            serialDescriptor.addElement("rh2m", true);
            serialDescriptor.addElement("temp2m", true);
            serialDescriptor.addElement("wind10m", true);
            serialDescriptor.addElement("prec_type", true);
            serialDescriptor.addElement("prec_amount", true);
            descriptor = serialDescriptor;
         }

         private $serializer() {
         }

         @Override
         public final KSerializer[] childSerializers() {
            // Slots follow descriptor order. The int and string serializer singletons are reused
            // across slots of the same type.
            KSerializer[] serializers = new KSerializer[7];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = intSerializer;
            serializers[4] = CivilForecast.ForecastData.Wind.$serializer.INSTANCE;
            serializers[5] = stringSerializer;
            serializers[6] = intSerializer;
            return serializers;
         }

         public final void serialize(Encoder encoder, CivilForecast.ForecastData value) {
            SerialDescriptor descriptor = CivilForecast.ForecastData.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CivilForecast.ForecastData.write$Self$app(value, output, descriptor);
            output.endStructure(descriptor);
         }

         @Override
         public final CivilForecast.ForecastData deserialize(Decoder decoder) {
            SerialDescriptor descriptor = CivilForecast.ForecastData.$serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int timeOffset;
            int precAmount;
            String precType;
            int temp2m;
            CivilForecast.ForecastData.Wind wind;
            String rh2m;
            String weather;
            int seenFields;
            if (input.decodeSequentially()) {
               timeOffset = input.decodeIntElement(descriptor, 0);
               weather = input.decodeStringElement(descriptor, 1);
               rh2m = input.decodeStringElement(descriptor, 2);
               temp2m = input.decodeIntElement(descriptor, 3);
               wind = (CivilForecast.ForecastData.Wind)input.decodeSerializableElement(descriptor, 4, CivilForecast.ForecastData.Wind.$serializer.INSTANCE, null);
               precType = input.decodeStringElement(descriptor, 5);
               precAmount = input.decodeIntElement(descriptor, 6);
               // 127 is 1+2+4+8+16+32+64, so every field counts as present.
               seenFields = 127;
            } else {
               boolean reading = true;
               timeOffset = 0;
               temp2m = 0;
               seenFields = 0;
               weather = null;
               rh2m = null;
               wind = null;
               precType = null;
               // These starting values are placeholders only. The constructor replaces every field
               // whose bit is not set in seenFields.
               precAmount = 0;

               while (reading) {
                  int index = input.decodeElementIndex(descriptor);
                  switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     timeOffset = input.decodeIntElement(descriptor, 0);
                     seenFields |= 1;
                     break;
                  case 1:
                     weather = input.decodeStringElement(descriptor, 1);
                     seenFields |= 2;
                     break;
                  case 2:
                     rh2m = input.decodeStringElement(descriptor, 2);
                     seenFields |= 4;
                     break;
                  case 3:
                     temp2m = input.decodeIntElement(descriptor, 3);
                     seenFields |= 8;
                     break;
                  case 4:
                     // The previously decoded Wind is passed as the old value for a repeated
                     // wind10m key.
                     wind = (CivilForecast.ForecastData.Wind)input.decodeSerializableElement(descriptor, 4, CivilForecast.ForecastData.Wind.$serializer.INSTANCE, wind);
                     seenFields |= 16;
                     break;
                  case 5:
                     precType = input.decodeStringElement(descriptor, 5);
                     seenFields |= 32;
                     break;
                  case 6:
                     precAmount = input.decodeIntElement(descriptor, 6);
                     seenFields |= 64;
                     break;
                  default:
                     throw new UnknownFieldException(index);
                  }
               }
            }

            input.endStructure(descriptor);
            // The marker constructor applies the defaults for any bit left unset in seenFields.
            return new CivilForecast.ForecastData(seenFields, timeOffset, weather, rh2m, temp2m, wind, precType, precAmount, null);
         }

         @Override
         public final SerialDescriptor getDescriptor() {
            return descriptor;
         }

         @Override
         public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
         }

         @Override
         public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CivilForecast.ForecastData)value);
         }
      }

      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         public final KSerializer serializer() {
            return CivilForecast.ForecastData.$serializer.INSTANCE;
         }
      }

      /**
       * Serialized under the keys "speed" and "direction". Both are optional and default to 0 and
       * "".
       */
      @kotlinx.serialization.Serializable
      public static final class Wind implements Serializable {
         /**
          * A speed level read by getWindSpeedString and getWindColor. -9999 fails
          * isWindSpeedValid.
          */
         public int speed;
         /**
          * A compass label such as "N" or "SW". It is matched exactly, and "-9999" is treated as
          * invalid.
          */
         public String direction;
         public static final CivilForecast.ForecastData.Wind.Companion Companion = new CivilForecast.ForecastData.Wind.Companion((DefaultConstructorMarker)null);

         /**
          * Writes speed as index 0 and direction as index 1, each only when it differs from its
          * default or the format asks for defaults.
          */
         public static final void write$Self$app(CivilForecast.ForecastData.Wind wind, CompositeEncoder output, SerialDescriptor descriptor) {
            if (output.shouldEncodeElementDefault(descriptor, 0) || wind.speed != 0) {
               output.encodeIntElement(descriptor, 0, wind.speed);
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(wind.direction, "")) {
               output.encodeStringElement(descriptor, 1, wind.direction);
            }

         }

         // Bits of seenFields mark the decoded properties; missing ones get their defaults.
         public Wind(int seenFields, int speed, String direction, SerializationConstructorMarker marker) {
            // Bit 1 marks speed and bit 2 marks direction; a missing key gets 0 or "".
            if ((seenFields & 1) == 0) {
               speed = 0;
            }

            this.speed = speed;
            if ((seenFields & 2) == 0) {
               direction = "";
            }

            this.direction = direction;
         }

         public Wind() {
            this.direction = "";
         }

         public static final class $serializer implements GeneratedSerializer {
            public static final CivilForecast.ForecastData.Wind.$serializer INSTANCE = new CivilForecast.ForecastData.Wind.$serializer();
            private static final SerialDescriptor descriptor;

            static {
               PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Astroweather.Model.CivilForecast.ForecastData.Wind", INSTANCE, 2);
               serialDescriptor.addElement("speed", true);
               serialDescriptor.addElement("direction", true);
               descriptor = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
               return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            public final void serialize(Encoder encoder, CivilForecast.ForecastData.Wind value) {
               SerialDescriptor descriptor = CivilForecast.ForecastData.Wind.$serializer.descriptor;
               CompositeEncoder output = encoder.beginStructure(descriptor);
               CivilForecast.ForecastData.Wind.write$Self$app(value, output, descriptor);
               output.endStructure(descriptor);
            }

            @Override
            public final CivilForecast.ForecastData.Wind deserialize(Decoder decoder) {
               SerialDescriptor descriptor = CivilForecast.ForecastData.Wind.$serializer.descriptor;
               CompositeDecoder input = decoder.beginStructure(descriptor);
               int speed;
               String direction;
               int seenFields;
               if (input.decodeSequentially()) {
                  speed = input.decodeIntElement(descriptor, 0);
                  direction = input.decodeStringElement(descriptor, 1);
                  // Sequential mode delivers both elements, so both bits are set.
                  seenFields = 3;
               } else {
                  boolean reading = true;
                  speed = 0;
                  seenFields = 0;
                  direction = null;

                  while (reading) {
                     // -1 ends the loop. Any index other than -1, 0 or 1 throws
                     // UnknownFieldException.
                     int index = input.decodeElementIndex(descriptor);
                     switch (index) {
                     case -1:
                        reading = false;
                        break;
                     case 0:
                        speed = input.decodeIntElement(descriptor, 0);
                        seenFields |= 1;
                        break;
                     case 1:
                        direction = input.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        break;
                     default:
                        throw new UnknownFieldException(index);
                     }
                  }
               }

               input.endStructure(descriptor);
               return new CivilForecast.ForecastData.Wind(seenFields, speed, direction, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
               return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
               return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
               serialize(encoder, (CivilForecast.ForecastData.Wind)value);
            }
         }

         public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
               this();
            }

            public final KSerializer serializer() {
               return CivilForecast.ForecastData.Wind.$serializer.INSTANCE;
            }
         }
      }
   }
}

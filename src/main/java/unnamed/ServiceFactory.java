/*
 * Supplies one value per call, chosen by a byte fixed at construction. The value is the JSON
 * codec, a generated serializer, a JSON element descriptor, a date, number or measure formatter,
 * or Unit. Kind 28 produces Unit, as the default case does.
 */
package unnamed;

import android.icu.text.MeasureFormat;
import android.text.format.DateFormat;

import cc.valnerio.astroweather.Astroweather.Model.AstroForecast;
import cc.valnerio.astroweather.Astroweather.Model.CivilForecast;
import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$LocationComplete;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;
import cc.valnerio.astroweather.Satellite.Model.SatelliteModel;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

/**
 * invoke returns the value selected by kind. Formatter kinds build a new instance, read with the
 * current default locale, on every call.
 * <p>
 * The library lazies call the public serializers whose descriptors they built. OkHttp's DNS ones,
 * FrameworkSQLiteDatabase's reflective method lookups, the savedstate registry's (not in the served
 * version) and the JsonLiteral descriptor (a private serializer) are left to their libraries.
 */
public final class ServiceFactory implements Function0 {
    /**
     * Set once in the constructor; it alone decides what invoke returns.
     */
    public final byte kind;

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JsonCodecProvider.json();
            case 2:
                // Kinds 2 and 3 delegate to the datasSerializer of the two forecast classes.
                return AstroForecast.datasSerializer();
            case 3:
                return CivilForecast.datasSerializer();
            case 4:
                // getBestDateTimePattern turns the skeleton into the pattern the locale prefers.
                // LLLL is the stand-alone month name, and yyyyMMMM in kind 5 adds the year in the
                // locale's order.
                String bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "LLLL");
                return new SimpleDateFormat(bestDateTimePattern, Locale.getDefault());
            case 5:
                String bestDateTimePattern2 = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
                return new SimpleDateFormat(bestDateTimePattern2, Locale.getDefault());
            case 6:
                // Percentages keep at most one fraction digit, so 0.1234 formats as 12.3% in an
                // English locale.
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMaximumFractionDigits(1);
                return percentInstance;
            case 7:
                // Grouping with up to two fraction digits turns 12345.678 into 12,345.68 in an
                // English locale; kind 18 builds the same formatter.
                NumberFormat instance = NumberFormat.getInstance();
                instance.setGroupingUsed(true);
                instance.setMaximumFractionDigits(2);
                return instance;
            case 8:
                // Narrow width gives the shortest unit forms the locale offers.
                return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
            case 11:
                // Kinds 11, 12, 14 and 15 return the descriptors of the JSON element serializers
                // for primitive, null, object and array.
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 12:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 14:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 15:
                return JsonArraySerializer.INSTANCE.getDescriptor();
            case 16:
                // The static value read here is discarded, and the case returns Unit.
                int i = LocationPickerActivity.DEFAULT_CODE;
                return Unit.INSTANCE;
            case 17:
                // Kinds 17, 25 and 26 return the child serializer arrays of their generated
                // serializers.
                return LocationSuggestionAdapter$LocationComplete.childSerializers();
            case 18:
                NumberFormat instance2 = NumberFormat.getInstance();
                instance2.setGroupingUsed(true);
                instance2.setMaximumFractionDigits(2);
                return instance2;
            case 19:
                // Kinds 19 and 20 build the same grouped formatter with one fraction digit, for
                // example 3.14159 becomes 3.1.
                NumberFormat instance3 = NumberFormat.getInstance();
                instance3.setGroupingUsed(true);
                instance3.setMaximumFractionDigits(1);
                return instance3;
            case 20:
                NumberFormat instance4 = NumberFormat.getInstance();
                instance4.setGroupingUsed(true);
                instance4.setMaximumFractionDigits(1);
                return instance4;
            case 21:
                // The ICU number format is passed to MeasureFormat so that measured amounts show
                // at most one fraction digit.
                android.icu.text.NumberFormat instance5 = android.icu.text.NumberFormat.getInstance();
                instance5.setGroupingUsed(true);
                instance5.setMaximumFractionDigits(1);
                return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW, instance5);
            case 22:
                // As in kind 16, the static read is discarded and Unit is returned.
                boolean z3 = MainActivity.sameFlag;
                return Unit.INSTANCE;
            case 23:
                return BuiltinSerializersKt.serializer(Unit.INSTANCE).getDescriptor();
            case 25:
                return SatelliteChoice.childSerializers2();
            case 26:
                return SatelliteModel.childSerializers3();
            case 28:
                return Unit.INSTANCE;
            default:
                // Every kind not listed above, including negative bytes, lands here: Room's no-op
                // invalidation callbacks.
                return Unit.INSTANCE;
        }
    }

    public ServiceFactory(byte b) {
        this.kind = b;
    }
}

package unnamed;

import android.icu.text.MeasureFormat;
import android.text.format.DateFormat;

import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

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
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import okhttp3.android.AndroidDns;
import okhttp3.internal.dns.RealDnsCache;

/**
 * invoke returns the value selected by kind. Formatter kinds build a new instance, read with the
 * current default locale, on every call.
 */
public final class ServiceFactory implements Function0 {
    public final byte kind;

    public ServiceFactory(UnitDescriptorOwner owner) {
        // owner is ignored; kind is always 23, so invoke builds the "kotlin.Unit" descriptor.
        this.kind = (byte) 23;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = false;
                StringFormat stringFormat = StringFormat.defaultFormat;
                FormatConfig formatConfig = stringFormat.config;
                ClassDiscriminatorMode classDiscriminatorMode = formatConfig.classDiscriminatorMode;
                SerializersModule serializersModule = stringFormat.serializersModule;
                Objects.requireNonNull(serializersModule);
                boolean z2 = formatConfig.preservedFlag;
                // The first three flags are forced true; the discriminator mode and preservedFlag
                // are copied from the default format.
                FormatConfig formatConfig2 = new FormatConfig(true, true, true, classDiscriminatorMode, z2);
                JsonFormat jsonFormat = new JsonFormat(formatConfig2, serializersModule);
                // Modules are only walked when they differ from the empty default.
                // hasClassDiscriminator is true unless the mode is NONE.
                if (!serializersModule.equals(EmptySerializersModule.DEFAULT_CONFIG)) {
                    ModuleCollector moduleCollector = new ModuleCollector();
                    if (formatConfig2.classDiscriminatorMode != ClassDiscriminatorMode.NONE) {
                        z = true;
                    }
                    moduleCollector.hasClassDiscriminator = z;
                    serializersModule.collectInto(moduleCollector);
                }
                return jsonFormat;
            case 1:
                return AndroidDns.a();
            case 2:
                return AstroForecast.datasSerializer();
            case 3:
                return CivilForecast.datasSerializer();
            case 4:
                // The "LLLL" skeleton is a standalone full month name; the platform orders and
                // spells it for the locale.
                String bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "LLLL");
                return new SimpleDateFormat(bestDateTimePattern, Locale.getDefault());
            case 5:
                // The year plus full month name, in the locale's preferred order.
                String bestDateTimePattern2 = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
                return new SimpleDateFormat(bestDateTimePattern2, Locale.getDefault());
            case 6:
                // At most one fraction digit, so 0.1234 formats as 12.3% in an English locale.
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMaximumFractionDigits(1);
                return percentInstance;
            case 7:
                // Grouped, with at most two fraction digits: 1234.567 gives 1,234.57 in an English
                // locale.
                NumberFormat instance = NumberFormat.getInstance();
                instance.setGroupingUsed(true);
                instance.setMaximumFractionDigits(2);
                return instance;
            case 8:
                return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
            case 9:
                return FrameworkSQLiteDatabase.d();
            case 10:
                return FrameworkSQLiteDatabase.a();
            case 11:
                return JsonPrimitiveSerializer.descriptor;
            case 12:
                return SerializerImpl.descriptor;
            case 13:
                return LiteralElementSerializer.descriptor;
            case 14:
                return ObjectElementSerializer.descriptor;
            case 15:
                return ArrayElementSerializer.descriptor;
            case 16:
                int i = LocationPickerActivity.DEFAULT_CODE;
                return UnitValue.INSTANCE;
            case 17:
                return LocationSuggestionAdapter$LocationComplete.childSerializers();
            case 18:
                NumberFormat instance2 = NumberFormat.getInstance();
                instance2.setGroupingUsed(true);
                instance2.setMaximumFractionDigits(2);
                return instance2;
            case 19:
                // Kinds 19 and 20 build identical formatters with at most one fraction digit.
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
                // An ICU NumberFormat is needed here because this MeasureFormat overload takes the
                // ICU type, not java.text.
                android.icu.text.NumberFormat instance5 = android.icu.text.NumberFormat.getInstance();
                instance5.setGroupingUsed(true);
                instance5.setMaximumFractionDigits(1);
                return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW, instance5);
            case 22:
                boolean z3 = MainActivity.sameFlag;
                return UnitValue.INSTANCE;
            case 23:
                // Builds the serial descriptor for "kotlin.Unit"
                DescriptorKind descriptorKind = DescriptorKind.OBJECT;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                BuiltSerialDescriptor descriptor = null;
                // Blank names and the CLASS kind are rejected. OBJECT passes both checks, and with
                // no elements added the element count is 0.
                if (!StringChecks.isBlank("kotlin.Unit")) {
                    if (descriptorKind != DescriptorKind.CLASS) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                        descriptor = new BuiltSerialDescriptor("kotlin.Unit", descriptorKind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
                    } else {
                        Requirements.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    Requirements.fail("Blank serial names are prohibited");
                }
                return descriptor;
            case 24:
                return RealDnsCache.a();
            case 25:
                return SatelliteChoice.childSerializers2();
            case 26:
                return SatelliteModel.childSerializers3();
            case 27:
                return SavedStateRegistryImpl.b();
            case 28:
                return UnitValue.INSTANCE;
            default:
                // Every kind not listed above, including negative bytes, lands here.
                return TriggerBasedInvalidationTracker.e();
        }
    }

    public ServiceFactory(byte b) {
        this.kind = b;
    }
}

/*
 * Turns doubles into localized display strings. Three lazily created formatters back plain
 * decimals, general numbers and ICU measures; ServiceFactory builds each one on first access. The
 * range methods format both bounds with one of these and insert them into the shared
 * lower-to-upper string resource.
 */
package unnamed;

import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import cc.valnerio.astroweather.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.NumberFormat;

public abstract class Formatters {
    /**
     * Each Lazy is created on its first getValue and reused after that. The byte tells
     * ServiceFactory which formatter to build.
     */
    public static final Lazy decimalFormat = LazyKt.lazy(new ServiceFactory((byte)6));
    public static final Lazy numberFormat = LazyKt.lazy(new ServiceFactory((byte) 7));
    public static final Lazy measureFormat = LazyKt.lazy(new ServiceFactory((byte)8));

    public static NumberFormat getNumberFormat() {
        return (NumberFormat)numberFormat.getValue();
    }

    public static String formatDecimal(double value) {
        String text = ((NumberFormat)decimalFormat.getValue()).format(value);
        // getClass throws NullPointerException if the formatter returned null, so callers never
        // receive null.
        text.getClass();
        return text;
    }

    public static String formatRangeDecimal(double lower, double upper, Resources resources) {
        // The resource gets the two formatted bounds as format arguments, lower first.
        String text = resources.getString(R.string.common_range_lower_to_upper, formatDecimal(lower), formatDecimal(upper));
        text.getClass();
        return text;
    }

    public static String formatRangeNumber(double lower, double upper, Resources resources) {
        String text = resources.getString(R.string.common_range_lower_to_upper, getNumberFormat().format(lower), getNumberFormat().format(upper));
        text.getClass();
        return text;
    }

    public static String formatRangeArcSecond(double lower, double upper, Resources resources) {
        String text = resources.getString(R.string.common_range_lower_to_upper, formatArcSecond(lower, resources), formatArcSecond(upper, resources));
        text.getClass();
        return text;
    }

    public static String formatArcSecond(double value, Resources resources) {
        Object formatter = measureFormat.getValue();
        formatter.getClass();
        // The value is boxed as a Double and formatted in arc seconds by the shared MeasureFormat;
        // formatSpeed does the same in meters per second.
        String text = ((MeasureFormat)formatter).formatMeasures(new Measure(Double.valueOf(value), MeasureUnit.ARC_SECOND));
        text.getClass();
        return text;
    }

    public static String formatRangeSpeed(double lower, double upper, Resources resources) {
        String text = resources.getString(R.string.common_range_lower_to_upper, formatSpeed(lower, resources), formatSpeed(upper, resources));
        text.getClass();
        return text;
    }

    public static String formatSpeed(double value, Resources resources) {
        Object formatter = measureFormat.getValue();
        formatter.getClass();
        String text = ((MeasureFormat)formatter).formatMeasures(new Measure(Double.valueOf(value), MeasureUnit.METER_PER_SECOND));
        text.getClass();
        return text;
    }
}

package unnamed;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's date and time texts, in the device's locale and time zone at the moment of the call.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    /**
     * pattern is a SimpleDateFormat pattern; a null zone means the device's own.
     */
    public static String formatDate(Date date, String pattern, TimeZone timeZone) {
        // A format is built on each call, so concurrent callers never share a SimpleDateFormat,
        // which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(date);
    }

    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    public static String formatMonthDay(Date date) {
        // The best pattern orders the month and day the way the locale does.
        return formatDate(date, android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), null);
    }

    /**
     * The day as seen from today ("Today", "Tomorrow", ...) followed by the time.
     */
    public static String formatRelativeDate(Date date) {
        // DAY_IN_MILLIS as the minimum unit makes the text count whole days, never hours or
        // minutes.
        CharSequence day = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
        return day + " " + formatTime(date);
    }

    /**
     * Calendar days from from to to in the device's time zone: 0 for the same day, 1 for the next.
     */
    public static int daysBetween(Date from, Date to) {
        // Only calendar days count, so 23:59 to 00:01 the next day gives 1. The result is negative
        // when to is before from.
        return (int) ((startOfDay(to) - startOfDay(from)) / DateUtils.DAY_IN_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // These four fields move the time to the local midnight of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The offset keeps a day with a daylight-saving change from rounding to the wrong count.
        return calendar.getTimeInMillis() + calendar.get(Calendar.DST_OFFSET);
    }
}

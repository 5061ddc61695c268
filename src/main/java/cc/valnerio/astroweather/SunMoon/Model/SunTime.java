/*
 * A span from startTime to endTime tagged with one of seventeen sun-position status codes,
 * numbered 1 to 17. getColor and getText map the code to a color and a string resource id. Both
 * switches test the raw numbers, not the constants, so renumbering a constant means editing both
 * switches.
 */
package cc.valnerio.astroweather.SunMoon.Model;

import cc.valnerio.astroweather.R;

public class SunTime {

    /**
     * Codes 2 to 6 are the twilight variants, 7 is day, 8 to 12 are the dusk variants, 13 to 17
     * are the unknown variants and 1 is night.
     */
    public static final int STATUS_ASTRONOMICAL_DUSK = 12;
    public static final int STATUS_ASTRONOMICAL_TWILIGHT = 2;
    public static final int STATUS_ASTRONOMICAL_UNKNOWN = 17;
    public static final int STATUS_BLUE_HOUR_DUSK = 10;
    public static final int STATUS_BLUE_HOUR_TWILIGHT = 4;
    public static final int STATUS_BLUE_HOUR_UNKNOWN = 15;
    public static final int STATUS_CIVIL_DUSK = 9;
    public static final int STATUS_CIVIL_TWILIGHT = 5;
    public static final int STATUS_CIVIL_UNKNOWN = 14;
    public static final int STATUS_DAY = 7;
    public static final int STATUS_GOLDEN_HOUR_DUSK = 8;
    public static final int STATUS_GOLDEN_HOUR_TWILIGHT = 6;
    public static final int STATUS_GOLDEN_HOUR_UNKNOWN = 13;
    public static final int STATUS_NAUTICAL_DUSK = 11;
    public static final int STATUS_NAUTICAL_TWILIGHT = 3;
    public static final int STATUS_NAUTICAL_UNKNOWN = 16;
    public static final int STATUS_NIGHT = 1;
    public final double startTime;
    public final double endTime;
    public final int status;

    /**
     * Private, so spans can only be built inside this class.
     */
    private SunTime(double startTime, double endTime, int status)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
    }

    /**
     * Blue hour is 4, 10 and 15. The golden-hour color also covers the civil codes 5, 9 and 14.
     * Night, astronomical and nautical codes, and any value outside 1 to 17, fall to the night
     * color.
     */
    public int getColor()
    {
        switch(status) {
            case 4:
            case 10:
            case 15:
                return R.color.sunTimeColorBlueHour;
            case 5:
            case 6:
            case 8:
            case 9:
            case 13:
            case 14:
                return R.color.sunTimeColorGoldenHour;
            case 7:
                return R.color.sunTimeColorDay;
            default:
                return R.color.sunTimeColorNight;
        }
    }

    /**
     * Most codes have their own string, but 6, 8 and 13 share the golden-hour text, and civil
     * unknown (14) shows it too. There is no civil-unknown or golden-unknown string. Code 1 and
     * any unknown value give the night text.
     */
    public int getText()
    {
        switch(status) {
            case 2:
                return R.string.sun_position_astronomical_twilight;
            case 3:
                return R.string.sun_position_nautical_twilight;
            case 4:
                return R.string.sun_position_blue_hour_twilight;
            case 5:
                return R.string.sun_position_civil_twilight;
            case 6:
            case 8:
            case 13:
            case 14:
                return R.string.sun_position_golden_hour;
            case 7:
                return R.string.sun_position_day;
            case 9:
                return R.string.sun_position_civil_dusk;
            case 10:
                return R.string.sun_position_blue_hour_dusk;
            case 11:
                return R.string.sun_position_nautical_dusk;
            case 12:
                return R.string.sun_position_astronomical_dusk;
            case 15:
                return R.string.sun_position_blue_hour_unknown;
            case 16:
                return R.string.sun_position_nautical_unknown;
            case 17:
                return R.string.sun_position_astronomical_unknown;
            default:
                return R.string.sun_position_night;
        }
    }
}

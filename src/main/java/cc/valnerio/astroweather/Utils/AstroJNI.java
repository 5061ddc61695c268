/*
 * Exposes native astronomy calculations as static methods backed by the "astro-jni" library.
 * Callers pass an observer's latitude, longitude and elevation, a Date, and for stars or
 * satellites their catalogue or orbital inputs. Results come back as model objects, lists of them,
 * a Date or a double. Every method is native, so the Java side holds no state and needs no call
 * order beyond the library being loaded.
 */
package cc.valnerio.astroweather.Utils;

import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.SunMoon.Model.LunarPhase;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteStatus;
import cc.valnerio.astroweather.SunMoon.Model.StarRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunMoonRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunTime;

import java.util.ArrayList;
import java.util.Date;

/**
 * Abstract with only static members, so it is never instantiated; callers use the methods through
 * the class name.
 */
public abstract class AstroJNI {

    static {
        // Runs once, when the class is first initialized, so the library loads before any native
        // method can be called; if the library cannot be found, that first use fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("astro-jni");
    }

    /**
     * The altitude argument and the rising flag go straight to native code, and the result is a
     * Date.
     */
    public static native Date getSunAlt(double latitude, double longitude, double elevation, Date date, boolean rising, double altitude);

    public static native SunMoonRiset getRiset(double latitude, double longitude, double elevation, Date date);

    public static native ArrayList<AstroRiset> getAllRiset(double latitude, double longitude, double elevation, Date date);

    public static native LunarPhase getLunarPhase(Date date);

    public static native double getLST(double longitude, Date date);

    public static native StarRiset getStarRiset(double rightAscension, double declination, double properMotionRa, double properMotionDec, double latitude, double longitude, double elevation, Date date);

    public static native AstroRiset getSolarSystemNextRiset(int objectId, Date date, double latitude, double longitude, double elevation, boolean rising);

    public static native AstroPosition getSolarSystemObjectPosition(int objectId, Date date, double latitude, double longitude, double elevation);

    public static native AstroPosition getStarPosition(double rightAscension, double declination, double properMotionRa, double properMotionDec, Date date, double latitude, double longitude, double elevation);

    public static native AstroPosition getSatellitePosition(String name, String line1, String line2, Date date, double latitude, double longitude, double elevation);

    public static native SatellitePass getSatelliteNextRiset(String name, String line1, String line2, Date date, double latitude, double longitude, double elevation);

    public static native SatelliteStatus getSatelliteStatus(String name, String line1, String line2, Date date);

    /**
     * Takes a start and end Date and returns a list of SunTime entries.
     */
    public static native ArrayList<SunTime> getSunTimes(double latitude, double longitude, double elevation, Date startDate, Date endDate);

}

/*
 * Converts points between plain GPS coordinates and the map's shifted coordinates, correcting only
 * points RegionChecker places inside or that fall in an eight-vertex polygon. gpsToAmap runs an
 * iterative correction in whole units and then correctForRegion. amapToGps inverts with
 * computeCorrectedPoint and, for polygon-only points, adds computeOffset. Both fall back to their
 * input when anything throws, and pooled DPoint objects carry intermediate results.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class CoordinateTransform {
    /**
     * Vertices of the extra region tested with PolygonUtils.contains when RegionChecker says a
     * point is outside.
     */
    public static final ArrayList SPECIAL_REGION_POLYGON;

    /**
     * Ellipsoid parameters. computeOffset divides its series by the meridian radius
     * a(1−e²)/(1−e²sin²φ)^1.5 and the parallel radius a·cosφ/√(1−e²sin²φ) to get degree shifts.
     */
    public static final double ECCENTRICITY_SQUARED;
    public static final double SEMI_MAJOR_AXIS;

    static {
        LatLng[] points = new LatLng[]{
                new LatLng(23.379947d, 119.757001d),
                new LatLng(24.983296d, 120.474496d),
                new LatLng(25.518722d, 121.359866d),
                new LatLng(25.41329d, 122.443582d),
                new LatLng(24.862708d, 122.288354d),
                new LatLng(24.461292d, 122.188319d),
                new LatLng(21.584761d, 120.968923d),
                new LatLng(21.830837d, 120.654445d)};
        SPECIAL_REGION_POLYGON = new ArrayList(Arrays.asList(points));
        SEMI_MAJOR_AXIS = 6378245.0d;
        ECCENTRICITY_SQUARED = 0.006693421622965943d;
    }

    public static double roundToEightDigits(double value) {
        // Rounding mode 4 is half-up at eight decimals, applied to the double's exact binary
        // value, so 2.123456789 becomes 2.12345679.
        return new BigDecimal(value).setScale(8, 4).doubleValue();
    }

    public static LatLng computeOffset(double latitude, double longitude) {
        double dLng = longitude - 105.0d;
        double dLat = latitude - 35.0d;
        // t1..t4 build the latitude displacement from a quadratic term plus three pairs of sine
        // harmonics, and u1..u4 do the same for longitude.
        double t1 = (Math.sqrt(Math.abs(dLng)) * 0.2d) + ((dLat * 0.2d * dLat) + ((dLat * 3.0d) + (-100.0d + (dLng * 2.0d))) + (dLng * 0.1d * dLat));
        double s1 = Math.sin(dLng * 6.0d * 3.141592653589793d);
        double s2 = Math.sin(2.0d * dLng * 3.141592653589793d);
        double t2 = t1 + (2.0d * ((s1 * 20.0d) + (s2 * 20.0d)) / 3.0d);
        double s3 = Math.sin(3.141592653589793d * dLat);
        double s4 = Math.sin((dLat / 3.0d) * 3.141592653589793d);
        double t3 = t2 + (2.0d * ((s3 * 20.0d) + (s4 * 40.0d)) / 3.0d);
        double s5 = Math.sin((dLat / 12.0d) * 3.141592653589793d);
        double s6 = Math.sin((dLat * 3.141592653589793d) / 30.0d);
        double t4 = t3 + (2.0d * ((s5 * 160.0d) + (s6 * 320.0d)) / 3.0d);
        double u1 = (Math.sqrt(Math.abs(dLng)) * 0.1d) + ((dLng * 0.1d * dLng) + ((dLat * 2.0d) + (dLng + 300.0d)) + (dLng * 0.1d * dLat));
        double s7 = Math.sin(dLng * 6.0d * 3.141592653589793d);
        double s8 = Math.sin(2.0d * dLng * 3.141592653589793d);
        double u2 = u1 + (2.0d * ((s7 * 20.0d) + (s8 * 20.0d)) / 3.0d);
        double s9 = Math.sin(3.141592653589793d * dLng);
        double s10 = Math.sin((dLng / 3.0d) * 3.141592653589793d);
        double u3 = u2 + (2.0d * ((s9 * 20.0d) + (s10 * 40.0d)) / 3.0d);
        double s11 = Math.sin((dLng / 12.0d) * 3.141592653589793d);
        double s12 = Math.sin((dLng / 30.0d) * 3.141592653589793d);
        double u4 = u3 + (2.0d * ((s11 * 150.0d) + (s12 * 300.0d)) / 3.0d);
        double radLat = (latitude / 180.0d) * 3.141592653589793d;
        double sin = Math.sin(radLat);
        double magic = 1.0d - (ECCENTRICITY_SQUARED * sin * sin);
        double sqrtMagic = Math.sqrt(magic);
        double mdLat = (180.0d * t4) / (((SEMI_MAJOR_AXIS * (1.0d - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic)) * 3.141592653589793d);
        double mdLng = (180.0d * u4) / ((Math.cos(radLat) * (SEMI_MAJOR_AXIS / sqrtMagic)) * 3.141592653589793d);
        LatLng mapPoint = new LatLng(mdLat + latitude, mdLng + longitude);
        // Reflecting through the input (2·input − mapPoint) applies the displacement backwards,
        // giving input minus offset as a one-step inverse.
        double p1 = longitude * 2.0d - mapPoint.longitude;
        double p2 = latitude * 2.0d - mapPoint.latitude;
        return new LatLng(p2, p1);
    }

    public static LatLng gpsToAmap(Context context, LatLng latLng) {
        try {
            // Points outside RegionChecker's area are returned as given, without the polygon test
            // that amapToGps uses.
            if (!RegionChecker.isInside(latLng.latitude, latLng.longitude)) {
                return latLng;
            }
            // Works in whole 1e-5 degree units, truncated toward zero and wrapped mod 36000000.
            // For example, longitude 120.5 becomes 12050000.
            double lngUnits = (long) (latLng.longitude * 100000.0d) % 36000000L;
            double latUnits = (long) (latLng.latitude * 100000.0d) % 36000000L;
            double latDeg = latUnits / 100000.0d;
            double cosLat = Math.cos(latDeg);
            double lngScaled = lngUnits / 18000.0d;
            double lngDeg = lngUnits / 100000.0d;
            double sinLng = Math.sin(lngDeg);
            double latScaled = latUnits / 9000.0d;
            double lngTerm = lngScaled * Math.sin(latDeg);
            // First correction pass: subtracts a trig term from each unit value and truncates to a
            // whole unit.
            int latStep = (int) (-(latScaled * Math.cos(lngDeg) + lngTerm) + latUnits);
            double lngStep = (int) (-(sinLng * latScaled + cosLat * lngScaled) + lngUnits);
            double latStepValue = latStep;
            double latStepDeg = latStepValue / 100000.0d;
            double lngStepTerm = lngStep / 18000.0d * Math.cos(latStepDeg);
            double sinLngStep = Math.sin(lngStep / 100000.0d);
            double latStepScaled = latStepValue / 9000.0d;
            // Second pass repeats the correction from the first-pass values, then nudges the
            // result one unit away from zero by the input's sign.
            double finalLng = (int) (-(sinLngStep * latStepScaled + lngStepTerm) + lngUnits + (lngUnits > 0.0d ? 1 : -1));
            double finalLngTerm = finalLng / 18000.0d * Math.sin(latStepDeg);
            double finalLngDeg = finalLng / 100000.0d;
            DPoint obtain = DPoint.obtain(finalLngDeg,
                    (int) (-(latStepScaled * Math.cos(finalLngDeg) + finalLngTerm) + latUnits + (latUnits > 0.0d ? 1 : -1)) / 100000.0d);
            // The result goes through correctForRegion, which returns null for a null context, so
            // gpsToAmap does too.
            LatLng latLngCorrectForRegion = correctForRegion(context, new LatLng(obtain.y, obtain.x, false));
            obtain.recycle();
            return latLngCorrectForRegion;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return latLng;
        }
    }

    public static LatLng amapToGps(LatLng latLng) {
        LatLng result;
        if (latLng == null) {
            return null;
        }
        try {
            // Inside RegionChecker's area only the iterative inverse applies. Inside the polygon
            // alone, computeOffset is applied on top of it. Elsewhere the point is kept.
            if (RegionChecker.isInside(latLng.latitude, latLng.longitude)) {
                DPoint point = computeCorrectedPoint(latLng.longitude, latLng.latitude);
                result = new LatLng(point.y, point.x, false);
                point.recycle();
            } else {
                result = latLng;
                if (PolygonUtils.contains(SPECIAL_REGION_POLYGON, new LatLng(latLng.latitude, latLng.longitude))) {
                    DPoint point = computeCorrectedPoint(latLng.longitude, latLng.latitude);
                    result = computeOffset(point.y, point.x);
                }
            }
            return result;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return latLng;
        }
    }

    public static DPoint computeCorrectedPoint(double longitude, double latitude) {
        DPoint offset = null;
        double offsetLng = 0.006401062d;
        double offsetLat = 0.0060424805d;
        // Each pass subtracts the current guess from the input, runs the forward transform on that
        // delta to get bd, and sets offset to delta plus the residual input − bd. The next guess
        // is then input − offset.
        for (int i = 0; i < 2; i++) {
            offset = DPoint.obtain();
            double deltaLng = longitude - offsetLng;
            double deltaLat = latitude - offsetLat;
            DPoint bd = DPoint.obtain();
            // Forward transform in polar form: the radius gains a small sine ripple and the angle
            // a small cosine ripple, with 0.017453292519943295 = π/180 converting degrees to
            // radians.
            double z = Math.sqrt((deltaLng * deltaLng) + (deltaLat * deltaLat)) + (Math.sin(3000.0d * deltaLat * 0.017453292519943295d) * 2.0E-5d);
            double theta = Math.atan2(deltaLat, deltaLng) + (Math.cos(deltaLng * 3000.0d * 0.017453292519943295d) * 3.0E-6d);
            bd.x = roundToEightDigits((Math.cos(theta) * z) + 0.0065d);
            bd.y = roundToEightDigits((z * Math.sin(theta)) + 0.006d);
            offset.x = roundToEightDigits((longitude + deltaLng) - bd.x);
            offset.y = roundToEightDigits((latitude + deltaLat) - bd.y);
            offsetLng = longitude - offset.x;
            offsetLat = latitude - offset.y;
        }
        return offset;
    }

    public static LatLng correctForRegion(Context context, LatLng latLng) {
        // A null context yields null rather than the input point.
        if (context == null) {
            return null;
        }
        if (RegionChecker.isInside(latLng.latitude, latLng.longitude) || PolygonUtils.contains(SPECIAL_REGION_POLYGON, new LatLng(latLng.latitude, latLng.longitude))) {
            DPoint obtain = DPoint.obtain(latLng.longitude, latLng.latitude);
            try {
                if (RegionChecker.isInside(obtain.y, obtain.x) || PolygonUtils.contains(SPECIAL_REGION_POLYGON, new LatLng(obtain.y, obtain.x))) {
                    // The result replaces the point as x = converted[0] and y = converted[1], and
                    // the old point is recycled first.
                    double[] converted = com.autonavi.util.a.a(obtain.x, obtain.y);
                    obtain.recycle();
                    obtain = DPoint.obtain(converted[0], converted[1]);
                }
            } catch (Throwable throwable) {
            }
            // If conversion threw, the swallowed error leaves the unconverted point here.
            LatLng latLng2 = new LatLng(obtain.y, obtain.x, false);
            obtain.recycle();
            return latLng2;
        }
        return latLng;
    }
}

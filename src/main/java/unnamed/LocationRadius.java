/*
 * Holds a point with a radius. isWithinRange accepts a location whose point is the same object as
 * this one, or lies within that location's radius by DistanceUtil.distance.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;

public final class LocationRadius {
    public double radius = 0.0;
    public LatLonPoint point = null;

    public LocationRadius(double latitude, double longitude, double radius) {
        this.point = new LatLonPoint(latitude, longitude);
        this.radius = radius;
    }

    public final boolean isWithinRange(LocationRadius location) {
        if (this == location) {
            return true;
        }
        // The argument's radius is used, not this one's, so a.isWithinRange(b) and
        // b.isWithinRange(a) can differ; two null points count as a match.
        return location != null && (this.point == location.point
                || this.point != null && DistanceUtil.distance(this.point, location.point) <= location.radius);
    }
}

/*
 * Parcelable geographic point that clamps its coordinates on construction and compares by exact
 * coordinate values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngPoint implements Parcelable {
    public double longitude = 0.0D;
    public double latitude = 0.0D;

    public LatLngPoint(double latitude, double longitude) {
        // Clamping keeps longitude in -180..180 and latitude in -90..90; (95, 200) becomes (90,
        // 180). NaN fails every comparison and is kept as is.
        if (longitude > 180.0D) {
            longitude = 180.0D;
        }

        if (longitude < -180.0D) {
            longitude = -180.0D;
        }

        if (latitude > 90.0D) {
            latitude = 90.0D;
        }

        if (latitude < -90.0D) {
            latitude = -90.0D;
        }

        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reading must take longitude first and then latitude, matching writeToParcel.
     */
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new ParcelCreator((byte) 2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LatLngPoint)) {
            return false;
        }

        LatLngPoint latLngPoint = (LatLngPoint) obj;

        // Exact double comparison: 0.0 equals -0.0, and a NaN coordinate never equals itself.
        return ((this.latitude == latLngPoint.latitude) && (this.longitude == latLngPoint.longitude));
    }

    @Override
    public int hashCode() {
        // Scales the coordinate sum by one million and truncates; (39.9, 116.4) gives 156300000.
        // Points with the same sum share a hash, and the clamped maximum 270000000 fits in an int.
        return Double.valueOf((this.latitude + this.longitude) * 1E6D).intValue();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
    }

    /**
     * Leaves both coordinates at 0.0 without clamping.
     */
    public LatLngPoint() {
    }
}

/*
 * Parcelable options holding camera values, a flag, a count, a timestamp and a list of points.
 * writeToParcel writes the fields in a fixed order, which the reading side must follow.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BaseOptions;

import java.util.ArrayList;

public final class ParcelableOptions extends BaseOptions implements Parcelable {
    /**
     * The reading side is built by ParcelCreator with selector 4.
     */
    public static final Creator<ParcelableOptions> CREATOR = new ParcelCreator((byte) 4);
    public float tilt;
    public float bearing;
    public float zoom;
    public float rotation;
    public float scale;
    public boolean enabled;
    public int count;
    public double timestamp;
    public ArrayList points;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.tilt);
        parcel.writeFloat(this.bearing);
        parcel.writeFloat(this.zoom);
        parcel.writeFloat(this.rotation);
        parcel.writeFloat(this.scale);
        // The boolean is written as a one-element array.
        parcel.writeBooleanArray(new boolean[]{this.enabled});
        parcel.writeInt(this.count);
        parcel.writeDouble(this.timestamp);
        // Every element of points must be a type that Parcel.writeList can write.
        parcel.writeList(this.points);
    }
}

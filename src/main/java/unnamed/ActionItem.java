/*
 * An immutable toolbar action with an id, a title and an icon resource that may be null, which can
 * be written to and rebuilt from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A toolbar action shown as its icon, or as its title when it has none.
 */
public final class ActionItem implements Item {
    public final int id;
    public final String title;
    public final Integer icon;

    public static final Parcelable.Creator<ActionItem> CREATOR = new Parcelable.Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel writes them; readValue gives back null
            // when the icon was null.
            return new ActionItem(in.readInt(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public ActionItem[] newArray(int size) {
            return new ActionItem[size];
        }
    };

    public ActionItem(int id, String title, Integer icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Integer getIcon() {
        return this.icon;
    }

    @Override
    public final int describeContents() {
        // 0 because the item carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.title);
        // writeValue stores a type tag with the value, so a null icon survives the round trip,
        // which writeInt could not do.
        out.writeValue(this.icon);
    }
}

/*
 * Holds one checkable menu entry and carries it through a Parcel, so it can travel in a Bundle or
 * an Intent. writeToParcel and CREATOR must use the same field order: id, title, icon, checked.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu entry with a check mark.
 */
public final class CheckableItem implements Item {
    public final int id;
    public final String title;
    public final Integer icon;
    public final boolean checked;

    public static final Parcelable.Creator<CheckableItem> CREATOR = new Parcelable.Creator<CheckableItem>() {
        @Override
        public CheckableItem createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote. readValue gives back a null icon as null,
            // and the stored flag is 1 for checked and 0 otherwise.
            return new CheckableItem(in.readInt(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()), in.readInt() != 0);
        }

        @Override
        public CheckableItem[] newArray(int size) {
            return new CheckableItem[size];
        }
    };

    public CheckableItem(int id, String title, Integer icon, boolean checked) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.checked = checked;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Integer getIcon() {
        return icon;
    }

    @Override
    public Boolean getChecked() {
        // Boxed to fit Item's Boolean type; this entry always yields true or false, never null.
        return checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeValue(icon);
        // A boolean is written as an int because that is how createFromParcel reads it back.
        out.writeInt(checked ? 1 : 0);
    }
}

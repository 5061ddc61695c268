/*
 * Immutable item with an id, title, optional icon and child items that writes itself to a Parcel;
 * CREATOR must read the fields back in the order written.
 */
package unnamed;

import android.os.Parcel;

import java.util.List;

public final class ParcelableItem implements Item {
    public final int id;
    public final String title;
    public final Integer icon;
    public final List items;

    public static final ParcelableItemCreator CREATOR = new ParcelableItemCreator();

    public ParcelableItem(int id, String title, Integer icon, List items) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.items = items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Integer getIcon() {
        return this.icon;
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
    public final List getItems() {
        return this.items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order is id, title, icon, items, and changing it breaks reading.
        out.writeInt(this.id);
        out.writeString(this.title);
        // writeValue records whether the icon is null, so an absent icon survives the trip.
        out.writeValue(this.icon);
        // writeTypedList needs Parcelable elements and writes a null list as a length of -1.
        out.writeTypedList(this.items);
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ParcelableItem as writeToParcel writes it; its entries are menu entries with check
 * marks.
 */
public final class ParcelableItemCreator implements Parcelable.Creator<ParcelableItem> {
    @Override
    public ParcelableItem createFromParcel(Parcel in) {
        // Reads in writeToParcel's order: int, string, nullable Integer, then the CheckableItem
        // list. Reordering either side breaks the other.
        return new ParcelableItem(in.readInt(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()), in.createTypedArrayList(CheckableItem.CREATOR));
    }

    @Override
    public ParcelableItem[] newArray(int size) {
        return new ParcelableItem[size];
    }
}

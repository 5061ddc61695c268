/*
 * Holds one ranking entry as a name and a type, and can be passed through an Android Parcel.
 * writeToParcel writes type then name, and the Parcel constructor reads them back in that same
 * order, which CREATOR relies on to rebuild items.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

public class TopListItem implements Parcelable {
    public static final Creator<TopListItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TopListItem(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new TopListItem[i];
        }
    };
    private String name;
    private String type;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Type goes before name, and the Parcel constructor reads in that order; swapping either
        // side would exchange the two fields.
        parcel.writeString(this.type);
        parcel.writeString(this.name);
    }

    /**
     * The first argument is the type and the second is the name, the reverse of how the accessors
     * are usually read.
     */
    public TopListItem(String str, String str2) {
        this.type = str;
        this.name = str2;
    }

    public TopListItem() {
    }

    public TopListItem(Parcel parcel) {
        this.type = parcel.readString();
        this.name = parcel.readString();
    }
}

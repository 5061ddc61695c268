/*
 * Extends a PoiItemV2 point of interest with business type, distance, contact details, reviews and
 * a list of TopListItem rankings, and can be passed through an Android Parcel. writeToParcel lets
 * the superclass write its state first and then appends the extra fields in a fixed order. The
 * Parcel constructor calls super(parcel) and then reads the same fields in the same order, so the
 * two methods must be changed together.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

public class VisualPoiItem extends PoiItemV2 {
    public static final Parcelable.Creator<VisualPoiItem> CREATOR = new Parcelable.Creator<VisualPoiItem>() {
        @Override
        public VisualPoiItem createFromParcel(Parcel parcel) {
            return new VisualPoiItem(parcel);
        }

        @Override
        public VisualPoiItem[] newArray(int i) {
            return new VisualPoiItem[i];
        }
    };
    private String bizType;
    private String distance;
    private String email;
    private String featuredReviews;
    private String postcode;
    /**
     * Starts as an empty list, but setTopList may replace it with null, which
     * Parcel.writeTypedList records as a null list.
     */
    private List<TopListItem> topList = new ArrayList();
    private String website;

    public String getBizType() {
        return this.bizType;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFeaturedReviews() {
        return this.featuredReviews;
    }

    public String getPostcode() {
        return this.postcode;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this item.
     */
    public List<TopListItem> getTopList() {
        return this.topList;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setBizType(String str) {
        this.bizType = str;
    }

    public void setDistance(String str) {
        this.distance = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setFeaturedReviews(String str) {
        this.featuredReviews = str;
    }

    public void setPostcode(String str) {
        this.postcode = str;
    }

    public void setTopList(List<TopListItem> list) {
        this.topList = list;
    }

    public void setWebsite(String str) {
        this.website = str;
    }

    @Override
    public String toString() {
        // Postcode, website and email are not included in this text.
        return "VisualPoiItem{poiId='" + getPoiId() + "', title='" + getTitle() + "', snippet='" + getSnippet() + "', bizType='" + this.bizType + "', distance='" + this.distance + "', featuredReviews='" + this.featuredReviews + "', topList=" + this.topList + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass data must come first because the Parcel constructor reads it first
        // through super(parcel).
        super.writeToParcel(parcel, i);
        parcel.writeString(this.bizType);
        parcel.writeString(this.postcode);
        parcel.writeString(this.website);
        parcel.writeString(this.email);
        parcel.writeString(this.distance);
        // Each element is written by TopListItem.writeToParcel, between distance and
        // featuredReviews, matching the read order below.
        parcel.writeTypedList(this.topList);
        parcel.writeString(this.featuredReviews);
    }

    public VisualPoiItem(String str, LatLonPoint latLonPoint, String str2, String str3) {
        super(str, latLonPoint, str2, str3);
    }

    /**
     * Reads must follow writeToParcel exactly; one field out of place shifts every later value
     * into the wrong field.
     */
    public VisualPoiItem(Parcel parcel) {
        super(parcel);
        this.bizType = parcel.readString();
        this.postcode = parcel.readString();
        this.website = parcel.readString();
        this.email = parcel.readString();
        this.distance = parcel.readString();
        // Rebuilds the entries with TopListItem.CREATOR, and gives null, not an empty list, when a
        // null list was written.
        this.topList = parcel.createTypedArrayList(TopListItem.CREATOR);
        this.featuredReviews = parcel.readString();
    }
}

/*
 * Holds one ad's fields exactly as given to the constructor, with no setters, and turns its
 * integer codes into flags. A videoFlag of 1 means video, a template of 1 or 3 is what the two
 * template checks test for, and an interactType of 0 means no interaction.
 */
package com.calrizo.ad.cache;

import org.json.JSONArray;

public class AdInfo2 {
    private String adId;
    private String slotId;
    private double price;
    private String title;
    private String imageUrl;
    /**
     * These three fields have package access, so other classes in this package can read or change
     * them directly.
     */
    int videoFlag;
    JSONArray imageList;
    int template;
    private int interactType;

    private int imageWidth;
    private int imageHeight;
    private int duration;


    public AdInfo2(String adId, String slotId, double price, String title, String imageUrl, int videoFlag, JSONArray imageList, int template, int interactType, int imageWidth, int imageHeight, int duration) {
        this.adId = adId;
        this.slotId = slotId;
        this.price = price;
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoFlag = videoFlag;
        // The array is stored as passed, so any changes the caller makes through its own reference
        // show up here.
        this.imageList = imageList;
        this.template = template;
        this.interactType = interactType;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.duration = duration;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public String getAdId() {
        return adId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JSONArray getImageList() {
        return imageList;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isInteractionNone() {
        // Only 0 counts; every other code, negatives included, returns false.
        return interactType == 0;
    }

    public boolean isTemplateThree() {
        return template == 3;
    }

    public boolean isTemplateOne() {
        return template == 1;
    }

    public boolean isVideo() {
        return videoFlag == 1;
    }
}

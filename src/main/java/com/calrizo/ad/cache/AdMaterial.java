package com.calrizo.ad.cache;

import java.util.List;

/**
 * The creative of an ad: its main resource (picture or video) and all its pictures.
 */
public class AdMaterial {
    private final String url;
    private final List<String> imageUrls;

    /**
     * The list is kept as given, not copied. From AdData.readJson, url is the video if present,
     * else the image.
     */
    public AdMaterial(String url, List<String> imageUrls) {
        this.url = url;
        this.imageUrls = imageUrls;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}

/*
 * Exposes a native reward ad's image URLs and its extra data string.
 */
package com.calrizo.ad.model;

import java.util.List;

public interface INativeRewardAd {

    List<String> getImageUrls();

    String getExtraData();
}

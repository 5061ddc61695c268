package com.calrizo.biz.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlBuilder {

    /**
     * Adds the wanted size and position to a material URL, so the material server can scale it.
     */
    public static String build(String url, int width, int height, String posId) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL is returned as given.
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The size is added only when both sides are positive, so 0 x 300 adds neither. Existing
        // query parameters are kept.
        if (width > 0 && height > 0) {
            builder.appendQueryParameter("w", String.valueOf(width)).appendQueryParameter("h", String.valueOf(height));
        }
        if (!TextUtils.isEmpty(posId)) {
            builder.appendQueryParameter("posId", posId);
        }
        return builder.build().toString();
    }
}

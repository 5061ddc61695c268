package com.calrizo.core.ad.view.banner.constant;

public class AdConstants {
    /** Source shown when an ad names none. */
    public static final String DEFAULT_SOURCE = "";
    /** Source of the network's own (house) ads, which get the picture-only template. */
    public static final String SELF_SOURCE = "calrizo";
}

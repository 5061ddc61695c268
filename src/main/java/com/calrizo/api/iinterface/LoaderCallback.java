package com.calrizo.api.iinterface;

import android.content.Context;

/**
 * What StorageLoader asks of the item it loads: its key material and where it loads from.
 */
public interface LoaderCallback {

    /**
     * location is where the item loads from.
     */
    void load(Context ctx, String location);

    String getKey();

    String getToken();

    String getSalt();

    String getSeed();

    String getPrefix();

    String getSuffix();
}

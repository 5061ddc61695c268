/*
 * Loads the item that a LoaderCallback describes, given a context and a key.
 */
package com.calrizo.api.iinterface;

import android.content.Context;

public interface StorageLoader {

    void load(LoaderCallback callback, Context ctx, String key);
}

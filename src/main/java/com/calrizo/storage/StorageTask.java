/*
 * A Runnable that captures a StorageManager, callback, context and path in final fields set once
 * by the constructor. run passes only this to Utils.rL, so these fields are the only inputs it
 * hands over.
 */
package com.calrizo.storage;

import android.content.Context;

import com.calrizo.api.iinterface.LoaderCallback;
import com.calrizo.nis.sdkwrapper.Utils;

public class StorageTask implements Runnable{

    /**
     * The fields are package-private, so other classes in com.calrizo.storage can read them.
     */
    final StorageManager owner;
    final LoaderCallback callback;
    final Context context;
    final String path;

    public StorageTask(StorageManager owner, LoaderCallback callback, Context context, String path) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.path = path;
    }

    // The body is dispatched through Utils.rL by index and id.
    @Override
    public void run() { Utils.rL(new Object[]{this, 1, 1791772780135L}); }
}

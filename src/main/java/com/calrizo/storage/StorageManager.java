/*
 * A StorageLoader whose private createFile and createPath, load, and the static createFileOf and
 * createPathOf all forward to Utils.rL with an index and id. The static variants let a caller
 * supply the instance explicitly.
 */
package com.calrizo.storage;

import android.content.Context;

import com.calrizo.api.iinterface.LoaderCallback;
import com.calrizo.api.iinterface.StorageLoader;
import com.calrizo.nis.sdkwrapper.Utils;

import java.io.File;

// Method bodies are dispatched through Utils.rL by index and id.
public class StorageManager implements StorageLoader {


    private File createFile(Context ctx, String fileName) {
        return (File) Utils.rL(new Object[]{this, ctx, fileName, 3, 1791772780137L});
    }

    private String createPath(Context ctx, String fileName) {
        return (String) Utils.rL(new Object[]{this, ctx, fileName, 5, 1791772780139L});
    }

    @Override
    public void load(LoaderCallback callback, Context ctx, String key) {
        Utils.rL(new Object[]{this, callback, ctx, key, 7, 1791772780141L});
    }

    public static File createFileOf(StorageManager o, Context ctx, String fileName) {
        // Slot 0 is left null, and the instance goes at slot 1 with the index and id at 4 and 5.
        // The instance methods instead use a shorter array that begins with this.
        Object[] args = new Object[6];
        args[1] = o;
        args[2] = ctx;
        args[3] = fileName;
        args[4] = 4;
        args[5] = 1791772780138L;
        // A null result passes the cast. Any other non-File result throws ClassCastException.
        return (File) Utils.rL(args);
    }

    public static String createPathOf(StorageManager o, Context ctx, String fileName) {
        Object[] args = new Object[6];
        args[1] = o;
        args[2] = ctx;
        args[3] = fileName;
        args[4] = 6;
        args[5] = 1791772780140L;
        return (String) Utils.rL(args);
    }
}

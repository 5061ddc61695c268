/*
 * An abstract LoaderCallback in which load and each string getter hand this, their arguments, a
 * fixed int index and a long id to Utils.rL. The getters cast the returned Object to String, so
 * every value, and any failure, comes from Utils.rL.
 */
package com.calrizo.storage;

import android.content.Context;

import com.calrizo.api.iinterface.LoaderCallback;
import com.calrizo.nis.sdkwrapper.Utils;

// Method bodies are dispatched through Utils.rL by index and id.
public abstract class AdInfoBase implements LoaderCallback {

    @Override
    public void load(Context ctx, String location) {
        // load discards the return value, so anything it does happens inside Utils.rL.
        Utils.rL(new Object[]{this, ctx, location, 10, 1791772780144L});
    }

    @Override
    public String getKey() {
        return (String) Utils.rL(new Object[]{this, 9, 1791772780143L});
    }

    @Override
    public String getToken() {
        return (String) Utils.rL(new Object[]{this, 11, 1791772780145L});
    }

    @Override
    public String getSalt() {
        return (String) Utils.rL(new Object[]{this, 12, 1791772780146L});
    }

    @Override
    public String getSeed() {
        return (String) Utils.rL(new Object[]{this, 13, 1791772780147L});
    }

    @Override
    public String getPrefix() {
        return (String) Utils.rL(new Object[]{this, 14, 1791772780148L});
    }

    @Override
    public String getSuffix() {
        return (String) Utils.rL(new Object[]{this, 15, 1791772780149L});
    }
}

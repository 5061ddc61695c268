/*
 * Runs a subclass callback with an ad presenter held weakly, plus a position id string and an ad
 * type held strongly. execute passes the presenter to onResult, and it may be null once collected;
 * after release, execute does nothing.
 */
package cn.zalretro.adsuyi.a.i;

import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

import java.lang.ref.WeakReference;

public abstract class WeakStringTask<T extends AdPresenter> implements Action, IBaseRelease {
    public WeakReference adRef;
    public final String posId;
    public final int adType;

    public WeakStringTask(T ad, String posId, int adType) {
        this.adRef = new WeakReference(ad);
        this.posId = posId;
        this.adType  = adType;
    }


    @Override
    public void execute() {
        if (adRef != null) {
            onResult((T) adRef.get(), posId, adType);
        }
    }

    @Override
    public void release() {
        adRef = null;
    }


    public abstract void onResult(T t, String posId, int adType);
}

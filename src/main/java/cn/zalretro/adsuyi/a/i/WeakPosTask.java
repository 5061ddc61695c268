/*
 * Keeps an ad presenter and a position id only through weak references, so a task waiting in the
 * scheduler does not keep either object alive. When the scheduler calls onFinish, whatever the
 * references still hold is passed to the subclass's onResult along with the ad type. After release
 * both references are null, so a later onFinish does nothing.
 */
package cn.zalretro.adsuyi.a.i;

import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.storage.TaskScheduler;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

import java.lang.ref.WeakReference;

/**
 * 用于弱引用持有方式的任务
 */
public abstract class WeakPosTask<T extends AdPresenter> implements TaskScheduler.Finishable, IBaseRelease {

    public WeakReference adRef;
    public WeakReference posIdRef;
    public final int adType;


    public WeakPosTask(T ad, ADSuyiPosId posId,int adType) {
        this.adRef = new WeakReference(ad);
        this.posIdRef = new WeakReference(posId);
        this.adType = adType;
    }

    @Override
    public void onFinish() {
        if (null != adRef && null != posIdRef) {
            // Either referent may already have been collected, so onResult can receive a null
            // presenter or a null position id.
            onResult((AdPresenter) adRef.get(), (ADSuyiPosId) posIdRef.get(),adType);
        }
    }

    @Override
    public void release() {
        adRef = null;
        posIdRef = null;
    }

    public abstract void onResult(AdPresenter t, ADSuyiPosId posId,int adType);
}

/*
 * Supplies no-op defaults for the click, close and release hooks of the base ad info, so
 * loader-backed info types only override what they need; expiry defaults to never.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public class ADBaseInfo<T extends ADSuyiAdListener> extends ADSuyiBaseAdInfo<T,Object> {

    public ADBaseInfo(ADSuyiAdapterParams adapterParams) {
        super(adapterParams);
    }

    @Override
    public void onAdContainerClick(View view) {

    }

    @Override
    public void onActionClick(ViewGroup adContainer, View actionView) {

    }

    @Override
    public void onCloseClick(View closeView) {

    }

    /**
     * 不允许适配器释放三方的广告信息对象
     */
    @Override
    public final void releaseNb() {

    }

    @Override
    public void releaseAdapter() {

    }

    /**
     * Subclasses that hold a loader override this to ask the loader instead.
     */
    @Override
    public boolean hasExpired() {
        return false;
    }
}

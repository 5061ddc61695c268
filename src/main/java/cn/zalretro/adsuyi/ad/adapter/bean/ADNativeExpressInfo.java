/*
 * Extends the native info for template ads whose view the adapter puts into a container. render
 * runs adapterRender, then on its first call only takes the container's first child as the express
 * view and listens for attach and detach to fire the view show and hide callbacks.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;

public class ADNativeExpressInfo<T> extends ADBaseNativeInfo<T> implements ADSuyiNativeExpressAdInfo {

    public View expressView;
    public boolean rendered;

    public ADNativeExpressInfo(T adInfo) {
        super(adInfo);
    }

    /**
     * @return 模版广告容器
     */
    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        return null;
    }

    @Override
    @Deprecated
    public final T getAdapterAdInfo() {
        return super.getAdapterAdInfo();
    }

    public void adapterRender(ViewGroup container) {

    }

    @Deprecated
    @Override
    public void render(ViewGroup container) {
        adapterRender(container);
        // adapterRender runs on every call, but the child capture below happens once, so a later
        // render into another container does not move the listener.
        if (rendered) return;
        rendered = true;
        if (container != null && container.getChildCount() > 0) {
            expressView = container.getChildAt(0);
            if (expressView != null) {
                expressView.addOnAttachStateChangeListener(attachListener);
            }
        }
    }

    @Override
    public final void releaseNb() {
        if (expressView != null) {
            expressView.removeOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            callViewShow();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removing the listener on detach means show and hide are reported at most once each
            // for this view; releaseNb removes it too if detach never happens.
            if (expressView != null) {
                expressView.removeOnAttachStateChangeListener(attachListener);
            }
            callViewHide();
        }
    };
}

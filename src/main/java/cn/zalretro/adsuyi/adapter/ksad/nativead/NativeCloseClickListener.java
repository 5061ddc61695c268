/*
 * Click listener that registerCloseView sets on a close view supplied by the caller; each click
 * reports a close on the owning NativeAdInfo2.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.view.View;

/**
 * 类的作用：关闭事件监听器
 */
class NativeCloseClickListener implements View.OnClickListener {

    public final NativeAdInfo2 owner;

    public NativeCloseClickListener(NativeAdInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callClose();
    }

}

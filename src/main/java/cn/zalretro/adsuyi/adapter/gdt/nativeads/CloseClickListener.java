/*
 * Each click on the registered close view calls callClose on the native ad this listener was built
 * with.
 */
package cn.zalretro.adsuyi.adapter.gdt.nativeads;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    public final NativeUnifiedAd owner;

    public CloseClickListener(NativeUnifiedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callClose();
    }
}

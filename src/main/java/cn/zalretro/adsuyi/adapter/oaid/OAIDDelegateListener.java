/*
 * Adapts the identifier SDK's IIdentifierListener to the callback held in an OAIDDelegate and
 * forwards the OAID, VAID and AAID from the supplier when it reports. The callback is read at call
 * time, so one set after construction is still used.
 */
package cn.zalretro.adsuyi.adapter.oaid;

import cn.zalretro.adsuyi.adapter.oaid.listener.OnGetIdCallback;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * OAID回调
 */
class OAIDDelegateListener implements IIdentifierListener {

    private final OAIDDelegate delegate;


    public OAIDDelegateListener(OAIDDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        // The supported flag is not checked: a non-null supplier and a callback present at call
        // time are enough.
        if (idSupplier != null && delegate.callback != null) {
            try {
                delegate.callback.onIdGetSuccess(idSupplier.getOAID(), idSupplier.getVAID(), idSupplier.getAAID());
            } catch (Throwable ignore) {
                //回调异常，不做处理
            }
        }
    }
}

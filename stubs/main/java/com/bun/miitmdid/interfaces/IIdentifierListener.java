// Stand-in for the device-id SDK (com.bun.miitmdid), which can't be had: only what the OAID adapter
// calls. Nothing in the tree asks it for ids, so it gives none.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}

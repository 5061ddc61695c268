/*
 * Holds the OnGetIdCallback that OAIDDelegateListener reads when identifiers arrive.
 */
package cn.zalretro.adsuyi.adapter.oaid;

import cn.zalretro.adsuyi.adapter.oaid.listener.OnGetIdCallback;

/**
 * OAID回调
 */
class OAIDDelegate {

    public OnGetIdCallback callback;

    public OAIDDelegate() {
    }

}

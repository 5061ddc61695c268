/*
 * Receives the OAID lookup result; when shouldSave is false it stores the value under a fixed key
 * in the default SpCache preferences and on the holder, and errors are ignored.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.oaid.IGetter;

class OaidCallback implements IGetter {

    public final DeviceSdkHelper holder;
    public final boolean shouldSave;

    @Override
    public void onOAIDGetComplete(String oaid) {
        if (!shouldSave) {
            SpCache.getInstance().putDefaultString("ADSuyiSdkPRIVATE_OAID_KEY", oaid);
            holder.oaid = oaid;
        }
    }

    @Override
    public void onOAIDGetError(Exception error) {

    }

    public OaidCallback(DeviceSdkHelper HOLDER, boolean SHOULD_SAVE) {
        this.holder = HOLDER;
        this.shouldSave = SHOULD_SAVE;
    }
}

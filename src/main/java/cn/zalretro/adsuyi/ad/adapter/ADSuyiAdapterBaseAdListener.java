package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/**
 * Holds the SDK listener a platform loader reports to, and turns the platform's failure codes
 * into errors naming the platform and its position.
 */
public abstract class ADSuyiAdapterBaseAdListener<T extends ADSuyiAdListener> {
    public final String posId;
    /**
     * Public and not final, so it may be replaced or null; every callback has to check it.
     */
    public T adListener;

    public ADSuyiAdapterBaseAdListener(String posId, T adListener) {
        this.posId = posId;
        this.adListener = adListener;
    }

    public T getAdListener() {
        return adListener;
    }

    public abstract String getPlatform();

    public void onAdFailed(int code, String message) {
        // With no listener the failure is dropped.
        if (adListener != null) {
            // The platform's code and message are wrapped with the platform name and this position
            // id.
            adListener.onAdFailed(ADSuyiError.createErrorDesc(getPlatform(), posId, code, message));
        }
    }
}

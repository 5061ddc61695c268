package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsCustomController;

/**
 * A device-info controller the developer gives the KS SDK in place of the adapter's default
 * (DefaultCustomController); none unless one is set.
 */
public class KsadControllerProvider {
    /**
     * volatile together with the double check means every thread shares one provider.
     */
    public static volatile KsadControllerProvider instance;

    /**
     * Stays null until the developer sets one; hasCustomController reports whether it is set.
     */
    public KsCustomController customController;

    public static KsadControllerProvider getInstance() {
        if (instance == null) {
            synchronized (KsadControllerProvider.class) {
                if (instance == null) {
                    instance = new KsadControllerProvider();
                }
            }
        }
        return instance;
    }

    public boolean hasCustomController() {
        return customController != null;
    }

    public KsCustomController getCustomController() {
        return customController;
    }
}

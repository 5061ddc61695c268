package cn.zalretro.adsuyi.core.strategy;

/**
 * How a splash position fetches a backup ad (ADSuyiSplashAd2): when the shown ad is switched to
 * the backup (expired time, ms) and whether its platforms can give a second ad.
 */
public interface AdStrategy {

    /**
     * Milliseconds after which the shown splash ad is switched to the backup.
     */
    long getExpiredTime();

    boolean isRatioZero();

    /**
     * Re-reads the platforms that may still serve the position.
     */
    void refreshPlatforms();

    boolean hasNoPlatform();

    boolean hasMultipleAds();
}

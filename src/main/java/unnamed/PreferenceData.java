package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's stored settings. SettingsBundle saves each field under its own name in the
 * "astorweather" preferences, and SwitchingProvider loads them back.
 */
public final class PreferenceData {
    public int selectedBookmarkIndex;
    /**
     * 0 follows the system, 1 is light, 2 is dark.
     */
    public int themeIndex;
    public String lastNotification;
    public boolean privacyPermission;
    public boolean hasPurchasedAstroweatherPro;
    /**
     * "Hide ads" keeps ads away until this time.
     */
    public Date hideADExpirationDate;
    public boolean useFahrenheit;
    public boolean useSouthAsAzimuthZero;
    public int backgroundForRisetWidget;
    public int textColorForRisetWidget;
    public boolean enableCustomizedAds;
    public boolean permissionDenied;
    public boolean defaultLocationWorkaroundAdded;
    public float currentLocationCoordinateLongitude;
    public float currentLocationCoordinateLatitude;
    public float currentLocationCoordinateAltitude;
    public int maximumFrameCount;
    /**
     * When the chat room of each place (whole degrees, "lon lat") was last visited; kept while the
     * app runs.
     */
    public final Map<String, Date> chatLastSeen = new HashMap<>();

    /**
     * Ads show unless Pro was bought or a "hide ads" period is still running.
     */
    public final boolean getAdsServiceNativeAd() {
        // No expiry date means no hide period. With the date an hour ahead this gives false; once
        // now reaches it, ads show again.
        return !hasPurchasedAstroweatherPro
                && (hideADExpirationDate == null || !new Date().before(hideADExpirationDate));
    }
}

package unnamed;

/**
 * What a row of the settings list does when tapped (SettingAdapter.onItemSelected).
 */
public enum SettingKey {
    /**
     * SettingItem matches rows by these constants, so each one belongs to a single row.
     */
    TemperatureUnit,
    AzimuthZero,
    Theme,
    MaximumFrameCount,
    RisetWidgetBackground,
    RisetWidgetTextColor,
    AstroweatherPRO,
    ConsumePurchase,
    ClearCaches,
    HideAds,
    RecommendAstroweather,
    SubmitFeedback,
    Privacy,
    Version,
    About,
    Help
}

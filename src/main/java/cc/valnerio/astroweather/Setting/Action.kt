/*
 * Actions that a SettingItem row can carry.
 */
package cc.valnerio.astroweather.Setting

enum class Action {
    ClearCaches,
    Help,
    HideAds,
    SubmitFeedback,
    RecommendAstroweather,
    Version,
    About,
    Privacy,
}

package cc.valnerio.astroweather.Astroweather;

/**
 * Marks the component that injects AstroChatActivity.
 */
public interface AstroChatActivity_GeneratedInjector {
}

package unnamed;

/**
 * Marks the component that injects SkyChartActivity.
 */
public interface SkyChartActivityInjector {
}

package unnamed;

/**
 * Marks the component that injects LightPollutionActivity.
 */
public interface LightPollutionOwner {
}

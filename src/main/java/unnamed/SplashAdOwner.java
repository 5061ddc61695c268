package unnamed;

/**
 * Marks the component that injects SplashAdActivity.
 */
public interface SplashAdOwner {
}

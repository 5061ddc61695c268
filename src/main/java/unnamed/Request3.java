package unnamed;

/**
 * A request that can be started, paused and cleared.
 */
public interface Request3 {

  /**
   * Starts the request; pause and clear are the ways to stop it.
   */
  void begin();

  void clear();

  void pause();

  boolean isRunning();

  boolean isComplete();

  boolean isCancelled();

  boolean canNotifyStatusChanged();

  boolean isEquivalentTo(Request3 other);
}

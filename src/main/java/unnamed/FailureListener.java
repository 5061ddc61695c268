package unnamed;

/**
 * A listener interface for receiving notification of a task failure.
 */
public interface FailureListener {
  /**
   * Called when the task fails.
   *
   * @param exception the exception that leads to the task failure.
   */
  void onFailure(Exception exception);
}

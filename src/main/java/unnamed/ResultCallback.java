/*
 * Receives an operation's outcome: a result object on success, or the exception on failure.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object data);
    void onError(Exception e);
}

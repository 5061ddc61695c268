/*
 * Callback that receives a result object on success.
 */
package unnamed;

public interface SuccessCallback {
    void onSuccess(Object result);
}

/*
 * Receives the outcome of a Flow2 call, either a throwable or a result.
 */
package unnamed;

public interface Callback2 {
    void onFailure2(Flow2 call, Throwable throwable);

    void onResponse(Flow2 call, CallResult result);
}

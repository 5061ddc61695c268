/*
 * Schedules a continuation to resume after a delay in milliseconds.
 */
package unnamed;

public interface DelayProvider {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation2 continuation);

    /**
     * Timeouts go to MAIN_DISPATCHER unless an implementer overrides this.
     */
    default Disposable invokeOnTimeout(long timeMillis, PendingRunnable block, CoroutineContext context) {
        return MainDispatchers.MAIN_DISPATCHER.invokeOnTimeout(timeMillis, block, context);
    }
}

/*
 * Cancels a pending callback: dispose removes every queued post of the runnable from the host's
 * Handler, which does nothing if none is queued.
 */
package unnamed;

public final class HandlerCallbackDisposable implements Disposable {
    public final CallbackHost host;
    public final PendingRunnable callback;

    public HandlerCallbackDisposable(CallbackHost host, PendingRunnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        CallbackHost host = this.host;
        PendingRunnable handlerContext = this.callback;
        host.handler.removeCallbacks(handlerContext);
    }
}

/*
 * Flow2 wrapper that passes cancel, isCanceled and request straight to a delegate call. On enqueue
 * it routes the caller's callback through a DownloadListener that also holds this wrapper as its
 * owner.
 */
package unnamed;

import java.util.concurrent.Executor;

import okhttp3.Request;

public final class ExecutorCall implements Flow2 {
    public final Executor executor;
    public final Flow2 delegate;

    public ExecutorCall(Executor executor, Flow2 delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public final void enqueue(Callback2 caller) {
        DownloadListener listener = new DownloadListener();
        listener.owner = this;
        listener.callback = caller;

        delegate.enqueue(listener);
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final Flow2 clone() {
        // A clone keeps the same executor but wraps a clone of the delegate.
        return new ExecutorCall(executor, delegate.clone());
    }

    @Override
    public final boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public final Request request() {
        return delegate.request();
    }
}

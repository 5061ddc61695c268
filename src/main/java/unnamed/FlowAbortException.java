/*
 * Cancellation signal that stops a flow while carrying the collector that was being fed.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient ElementCollector continuation;

    public FlowAbortException(ElementCollector continuation) {
        super("Flow was aborted, no more elements needed");
        this.continuation = continuation;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace skips stack capture, keeping each throw cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

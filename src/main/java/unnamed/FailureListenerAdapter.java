package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Hands a failed in-app purchase call's exception to a callback.
 */
public final class FailureListenerAdapter implements FailureListener {
    public final Function1 callback;
    public final byte kind;

    public FailureListenerAdapter(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is passed unchanged, and the callback's return value is dropped.
        callback.invoke(exception);
    }
}

/*
 * Starts a coroutine body on demand. The constructor builds an unstarted continuation from the
 * two-argument function, with this object as both its receiver and its completion, and runBody
 * later resumes that continuation through its interceptor. If that first resume throws, this
 * coroutine is completed with the unwrapped cause and the cause is rethrown to the caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineRunner extends CoroutineBase {
    public final Continuation coroutine;

    public CoroutineRunner(CoroutineContext2 coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        this.coroutine = CoroutineUtils.createCoroutine(this, this, function2);
    }

    @Override
    public final void runBody() {
        Continuation continuation = this.coroutine;
        try {
            // Resuming with the unit value starts the body, and intercepted lets the context's
            // dispatcher choose where it runs.
            DispatchHelper.resumeCancellable(CoroutineUtils.intercepted(continuation), UnitValue.INSTANCE);
        } catch (Throwable th) {
            Throwable cause = th;
            if (cause instanceof WrappedException) {
                cause = ((WrappedException) cause).getCause();
            }
            // Complete with the failure, then let it propagate to the caller
            resumeWith(Results.failure(cause));
            // throwUnchecked throws the cause itself, so this throw is never reached and only ends
            // the block; checked causes pass through undeclared.
            throw CoroutineRunner.<RuntimeException>throwUnchecked(cause);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

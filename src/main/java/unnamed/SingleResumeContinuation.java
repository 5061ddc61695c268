/*
 * A continuation that allows only one resumption, coordinated through an int field that is updated
 * by compare-and-swap via Unsafe. Both resume paths share resumeWithDirect.
 */
package unnamed;

import sun.misc.Unsafe;

public final class SingleResumeContinuation extends ResumeContinuation {
    private volatile int _decision$volatile;
    public static final long decisionOffset;

    @Override
    public final void resumeWithDispatch(Object state) {
        this.resumeWithDirect(state);
    }

    @Override
    public final void resumeWithDirect(Object state) {
        Unsafe unsafe;
        long offset;
        // 0 is moved to 2; on 1 the waiting continuation is resumed instead
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = decisionOffset;
            // The field is reread on each pass, and the loop repeats when another thread changes
            // it between the read and the swap. Any value other than 0 or 1, such as the 2 written
            // here, reports "Already resumed".
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    DispatchUtils.dispatchResume(CoroutineUtils.intercepted(this.continuation), RuntimeUtils.asResult(state));
                    return;
                }
                CompatHelper.throwIllegalState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));

    }

    static {
        try {
            // The offset is looked up by field name once, when the class loads, so renaming the
            // field breaks initialization. A failure is rethrown unchanged.
            decisionOffset = UnsafeAccess.UNSAFE.objectFieldOffset(SingleResumeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public SingleResumeContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

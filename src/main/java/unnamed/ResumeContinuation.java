/*
 * Coroutine base that wraps another continuation and resumes it in one of two ways, direct or
 * dispatched. It exposes the wrapped continuation as its caller frame only when it implements
 * CallerFrame.
 */
package unnamed;

public class ResumeContinuation extends CoroutineBase implements CallerFrame {
    public final na continuation;

    public ResumeContinuation(na continuation, va context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        na continuation = this.continuation;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isDispatchDirect() {
        return true;
    }

    public void onCancelled() {
    }

    /**
     * The dispatched path hands the intercepted form of the wrapped continuation to rl.k, while
     * the direct path calls resumeWith on it as it is.
     */
    @Override
    public void resumeWithDispatch(Object obj) {
        rl.k(CoroutineUtils.intercepted(this.continuation), ip.k(obj));
    }

    @Override
    public void resumeWithDirect(Object obj) {
        this.continuation.resumeWith(ip.k(obj));
    }
}

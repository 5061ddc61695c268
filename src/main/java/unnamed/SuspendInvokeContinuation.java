/*
 * invokeSuspend hands the incoming result to cm0.z, then returns that same object.
 */
package unnamed;

public final class SuspendInvokeContinuation extends t50 {
    @Override
    public final Object invokeSuspend(Object obj) {
        cm0.z(obj);
        return obj;
    }

    public SuspendInvokeContinuation(na continuation) {
        super(continuation);
    }
}

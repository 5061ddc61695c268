/*
 * Base for coroutine-backed lambdas: a ContinuationImpl that also acts as a FunctionBase with a
 * fixed arity. The arity is set once in the constructor and returned unchanged by getArity.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends ContinuationImpl implements FunctionBase {
    /**
     * Parameter count reported through getArity.
     */
    private final int arity;

    public SuspendLambdaBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }
    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // Without a completion continuation, render through Reflection; otherwise use the inherited
        // toString.
        if (this.getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}

package unnamed;

public abstract class SuspendLambdaBase extends ContinuationImpl implements FunctionBase {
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
        // Without a completion continuation, render through Renderer; otherwise use the inherited
        // toString.
        if (this.getCompletion() == null) {
            return Renderer.render(this);
        }
        return super.toString();
    }
}

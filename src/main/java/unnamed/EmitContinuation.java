/*
 * Continuation for a suspending emit call on a DistinctUntilChangedCollector, with fields that
 * hold the state kept across suspension. On resumption it records the result and calls emit again,
 * passing itself.
 */
package unnamed;

public final class EmitContinuation extends Continuation2 {

    public EmitContinuation(DistinctUntilChangedCollector flowCollector, Continuation completion) {
        super(completion);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering emit, while the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }

    final DistinctUntilChangedCollector owner;
    int label;

    Object result;

    Object savedArg0;
    Object savedArg1;
}

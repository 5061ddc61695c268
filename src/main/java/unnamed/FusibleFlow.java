/*
 * Passes collect and getValue straight to an upstream keyed value. On fuse it either returns
 * itself unchanged or wraps itself in a BufferedFlow with the requested context, capacity and
 * overflow policy.
 */
package unnamed;

public final class FusibleFlow implements KeyedValue, Flow, FlowCollectorLike {
    public final KeyedValue upstream;

    public FusibleFlow(MutableKeyedValue upstream) {
        this.upstream = upstream;
        this.job = null;
    }

    private final ParentJobHandle job;

    @Override // unnamed.KeyedValue
    public final Object collect(Emitter emitter, Continuation continuation) {
        return this.upstream.collect(emitter, continuation);
    }

    @Override // unnamed.Flow
    public final Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Returns this for capacity 0, 1 or -2 with DROP_OLDEST, and for 0 or -3 with SUSPEND; the
        // context is then ignored. For example, fuse(ctx, 1, DROP_OLDEST) gives this, and
        // fuse(ctx, 64, SUSPEND) gives a new BufferedFlow.
        if ((((i >= 0 && i < 2) || i == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST)
                || ((i == 0 || i == -3) && bufferOverflow == BufferOverflow.SUSPEND)) {
            return this;
        }
        return new BufferedFlow(this, coroutineContext, i, bufferOverflow);
    }

    @Override // unnamed.KeyedValue
    public final Object getValue() {
        return this.upstream.getValue();
    }
}

package unnamed;

public final class ElementCollector implements Emitter {
    public final ElementHolder holder;

    public ElementCollector(ElementHolder holder) {
        this.holder = holder;
    }

    // Stores the emitted element, then aborts the collection.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.holder.element = value;
        // Never returns normally, so each emit stores one value and then unwinds.
        throw new FlowAbortException(this);
    }
}

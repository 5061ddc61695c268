package unnamed

internal class DistinctUntilChangedCollector(
    // Owning flow; the collector itself does not use it.
    distinctFlow: DistinctFlow,
    private val state: ElementHolder,
    private val outerCollector: Emitter<Any>
) : Emitter<Any> {

    override suspend fun emit(value: Any) {
        val previous = state.element

        // NULL_VALUE means nothing has been emitted yet, so the first value always passes. After
        // that, values equal to the last one are dropped.
        if (previous === NULL_VALUE || previous != value) {
            state.element = value
            outerCollector.emit(value)
        }
    }
}

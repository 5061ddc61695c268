package unnamed

class SafeFlowCollector(
    @JvmField val flow: Emitter<Any>,
    @JvmField val state: State1<Throwable?>
) : Emitter<Any> {
    /**
     * A failure in downstream emit is stored in state, then rethrown unchanged.
     */
    override suspend fun emit(value: Any) {
        try {
            return flow.emit(value)
        } catch (cause: Throwable) {
            state.element = cause
            throw cause
        }
    }
}

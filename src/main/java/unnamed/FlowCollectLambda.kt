/*
 * Collects the owner's flow, cast to FlowHolder, into the given collector.
 */
package unnamed

private class FlowCollectLambda(
    private val owner: FlowOwner
) {
    suspend operator fun invoke(collector: Emitter<Any>) {
        (owner as FlowHolder).flow.collect(collector)
    }
}

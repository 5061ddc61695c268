package unnamed

/**
 * Returns a task body that collects the flow into the collector.
 */
fun collectFlowLambda(
    flow: Flow1<Any>,
    collector: SuspendingCollector<Any>
): suspend TaskScope.() -> Unit = {
    flow.collect(collector)
}

/*
 * Builds a suspend scope lambda that collects the given flow into collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun collectFlowLambda(
    flow: Flow<Any>,
    collector: SuspendingCollector
): suspend CoroutineScope.() -> Unit = {
    flow.collect(collector)
}

/*
 * Builds the transformed flow with the given scope and forwards each value to the collector,
 * suspending until that flow completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MappedFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val flow: MappedFlow,
) {
    suspend fun perform(scope: CoroutineScope) {
        val transformedFlow = flow.transform(scope)
        collector.emitAll(transformedFlow)
    }
}

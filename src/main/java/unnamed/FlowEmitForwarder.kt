package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on to the downstream collector.
 */
suspend fun flowEmitForwarder(
	downstream: FlowCollector<Any?>,
	value: Any?
) {
	// Suspends until the downstream collector has handled the value.
	downstream.emit(value)
}

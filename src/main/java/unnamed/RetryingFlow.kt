/*
 * Collects the upstream into the same collector again after each failure for as long as
 * shouldRetry agrees, and rethrows the cause once it declines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class RetryingFlow<T>(
    val upstream: Flow<T>,
    val shouldRetry: suspend FlowCollector<T>.(cause: Throwable, attempt: Long) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // attempt is 0 for the first failure, 1 for the second, and so on.
        for (attempt in 0L..Long.MAX_VALUE) {
            // null when the upstream finished without failing on its own
            val cause = upstream.catchImpl(collector) ?: break
            // shouldRetry runs with the collector as receiver, so it can emit before the next
            // attempt.
            if (!shouldRetry(collector, cause, attempt)) throw cause
        }
    }
}

/*
 * Forwards each emitted value to a wrapped collector; when emitting throws, it records the
 * exception in a shared reference and then rethrows it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SafeFlowCollector(
    @JvmField val flow: FlowCollector<Any>,
    @JvmField val state: Ref.ObjectRef<Throwable?>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        try {
            return flow.emit(value)
        } catch (cause: Throwable) {
            state.element = cause
            throw cause
        }
    }
}

/*
 * Runs the given block as the producer of a channel-backed flow and requires that the block has
 * closed the channel by the time it returns. create rebuilds the flow with the same block when the
 * context, capacity or overflow policy change.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class CallbackBlockFlow<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The check runs only after block returns, so a block that returns without closing the scope
     * fails collection with an IllegalStateException.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
        if (!scope.isClosedForSend) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
            )
        }
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        CallbackBlockFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}

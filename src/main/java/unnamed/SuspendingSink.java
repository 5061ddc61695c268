/*
 * One type that is both a coroutine scope and a send channel.
 */
package unnamed;

import kotlinx.coroutines.channels.SendChannel;

public interface SuspendingSink extends CoroutineScope, SendChannel {
}

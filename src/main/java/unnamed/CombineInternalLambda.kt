/*
 * Merges several flows into arrays of their latest values. One coroutine per flow sends
 * index-tagged values into a shared channel, and the caller drains that channel, updates
 * latestValues and calls transform once every flow has emitted. Values already queued are taken as
 * one batch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.combineInternalLambda(
  flows: Array<Flow<Any?>>,
  arrayFactory: () -> Array<Any?>?,
  transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
  thisCombineInternal: FlowCollector<Any?>
) {
  val size = flows.size
  if (size == 0) return
  val latestValues = arrayOfNulls<Any?>(size)
  latestValues.fill(UNINITIALIZED_VALUE)
  val resultChannel = Channel<IndexedValue<Any?>>(size)
  val nonClosed = AtomicInteger(size)

  // Coroutine for i flow
  repeat(size) { i ->
    launch {
      flows[i].collect { value ->
        resultChannel.send(IndexedValue(i, value))
      }
      // The last collector to finish closes the channel, which ends the receive loop below.
      if (nonClosed.decrementAndGet() == 0) resultChannel.close()
    }
  }

  @Suppress("UNCHECKED_CAST")
  with(resultChannel) variableIterationLabel@ {
    var currentIter: Byte = 1
    val iterationNumber = ByteArray(size)
    // Number of flows that have not emitted a value yet.
    var remainedOpened = size
    while (true) {
      // A closed channel yields a failed result, so getOrNull gives null and the outer loop stops.
      var element: IndexedValue<Any?>? = receiveCatching().getOrNull() ?: break
      while (element != null) {
        val index = element.index
        val oldValue = latestValues[index]
        latestValues[index] = element.value
        if (oldValue === UNINITIALIZED_VALUE) --remainedOpened
        // A second value from the same flow within one batch ends that batch: with
        // (0,a1),(1,b1),(0,a2) queued, transform runs once with [a2,b1].
        if (iterationNumber[index] == currentIter) break
        iterationNumber[index] = currentIter
        element = tryReceive().getOrNull()
      }
      if (remainedOpened == 0) {
        val arguments = arrayFactory()
        if (arguments == null) {
          transform(thisCombineInternal, latestValues as Array<Any?>)
        } else {
          latestValues.copyInto(arguments)
          transform(thisCombineInternal, arguments)
        }
      }
      ++currentIter
    }
  }
}

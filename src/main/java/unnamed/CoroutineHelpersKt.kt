/*
 * Gathers coroutine support helpers: a channel factory that maps capacity codes to buffered or
 * array channels, saving and restoring thread-bound context elements, conversion between executors
 * and dispatchers, cancellable suspension for waits and delays, screen coordinates of touch
 * pointers, and saturating nanosecond arithmetic. updateThreadContext and restoreThreadContext
 * work as a pair: the value returned by the first must be passed back unchanged to the second,
 * with the same context.
 */
package unnamed

import android.view.MotionEvent
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import java.util.concurrent.Executor

/**
 * Apart from unlimited capacity, a non-SUSPEND overflow policy is handled by an ArrayChannel that
 * receives the policy, and rendezvous and buffered requests then get capacity 1.
 */
public fun <E> createChannel(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> = when (capacity) {
    0 -> { // rendezvous
        when (onBufferOverflow) {
            BufferOverflow.SUSPEND -> BufferedChannel<E>(0)
            else -> ArrayChannel<E>(1, onBufferOverflow) // support buffer overflow with buffered channel
        }
    }

    -1 -> { // conflated
        // Conflated is built as a one-slot channel that drops the oldest element, so a caller's
        // own policy is rejected with IllegalArgumentException.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ArrayChannel<E>(1, BufferOverflow.DROP_OLDEST)
    }

    Int.MAX_VALUE -> { // unlimited
        BufferedChannel<E>(Int.MAX_VALUE) // ignores onBufferOverflow
    }

    -2 -> { // buffered: uses default capacity with SUSPEND
        when (onBufferOverflow) {
            BufferOverflow.SUSPEND -> BufferedChannel<E>(ChannelDefaults.defaultCapacity)
            else -> ArrayChannel<E>(1, onBufferOverflow)
        }
    }

    else -> {
        when (onBufferOverflow) {
            BufferOverflow.SUSPEND -> BufferedChannel<E>(capacity)
            else -> ArrayChannel<E>(capacity, onBufferOverflow)
        }
    }
}

internal val NO_THREAD_ELEMENTS_MARKER = Symbol("NO_THREAD_ELEMENTS", 5)

private val countElementsOp = ThreadContextOp(8)

/**
 * A null oldValue means the context hasn't been counted yet, so it is counted first. Zero elements
 * returns the marker, an Int count builds a ThreadContextState through fold, and any other value
 * is treated as a single ThreadContextElement and updated directly.
 */
internal fun <T> updateThreadContext(context: CoroutineContext, oldValue: Any?): Any? {
    var oldValue = oldValue
    if (oldValue == null) {
        oldValue = countThreadElements(context)
    }
    return when {
        oldValue === 0 -> {
            NO_THREAD_ELEMENTS_MARKER
        }

        oldValue is Int -> {
            @Suppress("UNCHECKED_CAST")
            context.fold(
                ThreadContextState(oldValue, context),
                updateContextOp
            )
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            (oldValue as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

/**
 * Mirrors the three results of updateThreadContext. The marker needs no work, and a
 * ThreadContextState holds each element with its saved value. Anything else is the saved value of
 * a single element, which is found again by folding the context.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS_MARKER) return
    if (oldState !is ThreadContextState) {
        @Suppress("UNCHECKED_CAST")
        val ctx = context.fold(null, restoreContextOp)
        @Suppress("UNCHECKED_CAST")
        (ctx as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        return
    }
    // elements are restored in reverse order
    for (index in oldState.elements.indices.reversed()) {
        @Suppress("UNCHECKED_CAST")
        val (element, oldValue) = oldState.elements[index] to oldState.values[index]
        (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldValue)
    }
}

internal fun countThreadElements(context: CoroutineContext): Any {
    // updateThreadContext branches on this fold result, and a null result throws
    // NullPointerException here.
    val s = context.fold(0, countElementsOp)
    return s!!
}

private val restoreContextOp = ThreadContextOp(9)

private val updateContextOp = ThreadContextOp(10)

/**
 * Raw screen X of the given pointer, or [Float.MIN_VALUE] when the index is out of range.
 */
public fun rawXOfPointer(pointerIndex: Int, event: MotionEvent): Float {
    if (pointerIndex >= 0 && pointerIndex < event.pointerCount) {
        if (pointerIndex == 0) {
            return event.rawX
        }
        // For pointers after the first, the event's screen-to-view offset (rawX - x) is added to
        // the pointer's view X. For example, rawX 300, x 100 and getX(1) 150 give 350.
        val x = event.getX(pointerIndex)
        return event.rawX - event.x + x
    }
    return Float.MIN_VALUE
}

/**
 * Raw screen Y of the given pointer, or [Float.MIN_VALUE] when the index is out of range.
 */
public fun rawYOfPointer(pointerIndex: Int, event: MotionEvent): Float {
    if (pointerIndex >= 0 && pointerIndex < event.pointerCount) {
        if (pointerIndex == 0) {
            return event.rawY
        }
        // Same offset on the Y axis: rawY 500, y 200 and getY(1) 260 give 560.
        val y = event.getY(pointerIndex)
        return event.rawY - event.y + y
    }
    return Float.MIN_VALUE
}

/**
 * Unwraps rather than wraps when the dispatcher already came from an executor, and
 * asCoroutineDispatcher does the reverse, so a round trip returns the original object instead of
 * nested adapters.
 */
internal fun CoroutineDispatcherBase.asExecutor(): Executor = (this as? ExecutorCoroutineDispatcher)?.executor ?: DispatcherExecutor(this)

public fun Executor.asCoroutineDispatcher(): CoroutineDispatcherBase = (this as? DispatcherExecutor)?.dispatcher ?: ExecutorCoroutineDispatcherImpl(this)

/**
 * Suspends until the coroutine is cancelled.
 */
public suspend fun awaitCancellation(): Nothing {
    // Nothing here resumes the continuation, so getResult suspends until cancellation resumes it
    // with an exception.
    suspendCoroutineUninterceptedOrReturn<Nothing> { uCont ->
        val cancellable = CancellableContinuationImpl(1, uCont.intercepted())
        cancellable.initCancellability()
        cancellable.getResult()
    }
}

public suspend fun delay(timeMillis: Long) {
    // Non-positive delays return at once without suspending.
    if (timeMillis <= 0L) return
    return suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
        val cancellable = CancellableContinuationImpl(1, uCont.intercepted())
        cancellable.initCancellability()
        // Long.MAX_VALUE schedules no wake-up, so the coroutine then waits only for cancellation,
        // as in awaitCancellation.
        if (timeMillis < Long.MAX_VALUE) {
            cancellable.context.findContinuationInterceptor().scheduleResumeAfterDelay(timeMillis, cancellable)
        }
        cancellable.getResult()
    }
}

/**
 * Falls back to MainDispatchers.MAIN_DISPATCHER when the context has no interceptor, or has one
 * that isn't a WaitCompleter.
 */
internal fun CoroutineContext.findContinuationInterceptor(): WaitCompleter =
    get(ContinuationInterceptor) as? WaitCompleter ?: MainDispatchers.MAIN_DISPATCHER

/**
 * Adds [duration] to a nanosecond [value], saturating at [Long.MIN_VALUE] / [Long.MAX_VALUE].
 */
internal fun saturatingAdd(value: Long, duration: Duration): Long {
    val durationInUnit = duration.toLong(DurationUnit.NANOSECONDS)
    // (x - 1) or 1 equals Long.MAX_VALUE only for x = Long.MAX_VALUE or Long.MIN_VALUE, because
    // Long.MIN_VALUE - 1 wraps around. Saturated values therefore stay fixed, and adding an
    // infinite duration of the opposite sign throws.
    if ((value - 1L) or 1L == Long.MAX_VALUE) {
        if (duration.isInfinite() && (value xor durationInUnit) < 0L) {
            throw IllegalArgumentException("Summing infinities of different signs")
        }
        return value
    }
    if ((durationInUnit - 1L) or 1L == Long.MAX_VALUE) {
        // the duration does not fit in nanoseconds: add it in two halves
        val half = duration / 2
        // If even half of the duration doesn't fit, it is treated as infinite, and its saturated
        // half value is returned in place of a sum.
        val halfInUnit = half.toLong(DurationUnit.NANOSECONDS)
        if ((halfInUnit - 1L) or 1L == Long.MAX_VALUE) {
            return halfInUnit
        }
        // Adding the duration as two halves keeps each step in range, and the outer call saturates
        // if the total overflows.
        return saturatingAdd(saturatingAdd(value, half), duration - half)
    }
    val result = value + durationInUnit
    // Overflow happened exactly when the result's sign differs from both operands. For example,
    // Long.MAX_VALUE - 1 plus 2 wraps negative, so Long.MAX_VALUE is returned.
    if (((durationInUnit xor result) and (value xor result)) < 0L) {
        return if (value < 0L) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return result
}

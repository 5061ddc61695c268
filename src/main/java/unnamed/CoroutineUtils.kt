/*
 * Groups static helpers on one object: a synchronized configure that writes five public settings,
 * an XXTEA-style block encryption built on little-endian byte and int packing, suspend wrappers
 * that tie AsyncCall callbacks to coroutine cancellation, and helpers that build or start
 * continuations depending on whether the completion context is EmptyCoroutineContext. It also
 * holds a millisecond timeout starter, exception routing through registered handlers and the
 * thread's uncaught handler, and small lookups for characters and token bytes. encryptBlocks
 * depends on toIntArray and toByteArray. The configuration fields are the only state shared
 * between calls.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

object CoroutineUtils{

    /**
     * These fields are public and mutable: configure writes them together under a lock, but
     * callers can also assign them directly without it.
     */
    @JvmField
    var batchSize = 1000
    @JvmField
    var enabled = false
    @JvmField
    var limit = 20
    @JvmField
    var minLimit = 10
    @JvmField
    var flags = 0

    @Suppress("SameParameterValue")
    @Synchronized
    @JvmStatic
    fun configure(
        batchSize: Int,
        enabled: Boolean,
        limit: Int,
        flags: Int
    ) {
        this.batchSize = batchSize
        this.enabled = enabled
        // An out-of-range limit falls back to 20, so 5 or 150 becomes 20, while 100 is kept.
        this.limit = if (limit in 10..100) limit else 20
        // minLimit only ever rises here: limit 100 gives 100 / 5 = 20 > 10, so minLimit becomes
        // 20, while limit 50 gives 10, which is not greater, so it stays.
        if (this.limit / 5 > this.minLimit) {
            this.minLimit = this.limit / 5
        }
        this.flags = flags
    }

    // XXTEA encryption
    @JvmStatic
    infix fun ByteArray.encryptBlocks(key: ByteArray): ByteArray {
        // Empty input comes back as the same array instance, not a copy.
        if (isEmpty()) return this

        val DELTA = -1640531527
        // Padding always adds 1 to 4 bytes whose value is the pad count: 5 bytes become 8 with
        // three 3s appended, while 8 bytes become 12 with four 4s.
        val paddingSize = 4 - (size % 4)
        val paddedSize = ((size / 4) + 1) * 4
        val paddedData = ByteArray(paddedSize)
        System.arraycopy(this, 0, paddedData, 0, size)
        for (i in size until paddedSize) {
            paddedData[i] = paddingSize.toByte()
        }

        var v = paddedData.toIntArray()
        val n = v.size
        // Input of 1 to 3 bytes pads to a single int, and that padded copy is returned without any
        // mixing rounds.
        if (n < 2) return paddedData

        // Keys that pack into fewer than four ints are copied into a four-int array, but only
        // whole ints (key.size / 4), and the rest stays zero; the index (p and 3) xor e always
        // falls in 0..3, so four ints suffice.
        val keyInt = if (key.toIntArray().size < 4) {
            val newKey = IntArray(4)
            System.arraycopy(key.toIntArray(), 0, newKey, 0, key.size / 4)
            newKey
        } else {
            key.toIntArray()
        }

        // Fewer ints get more rounds: n = 2 gives 6 + 26 = 32, and n = 8 gives 6 + 6 = 12.
        var rounds = 6 + 52 / n
        var sum = 0
        var z = v[n - 1]

        do {
            sum += DELTA
            val e = (sum ushr 2) and 3

            // Each step mixes v[p] with its right neighbour y and the just-updated left value z,
            // so the order of the loop matters.
            for (p in 0 until n - 1) {
                val y = v[p + 1]
                val midLeft = ((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4))
                val midRight = (sum xor y) + (keyInt[(p and 3) xor e] xor z)
                v[p] += midLeft xor midRight
                z = v[p]
            }

            // The last element wraps around and uses v[0] as its right neighbour.
            val p = n - 1
            val y = v[0]
            val midLeft = ((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4))
            val midRight = (sum xor y) + (keyInt[(p and 3) xor e] xor z)
            v[p] += midLeft xor midRight
            z = v[p]

        } while (--rounds > 0)

        // The output length is 4 * n, equal to the padded size, because v was built from
        // paddedData.
        return v.toByteArray()
    }

    @JvmStatic
    fun ByteArray.toIntArray(): IntArray {
        // Bytes pack little-endian: [1, 2, 3, 4, 5] gives n = 2, result[0] = 0x04030201 and
        // result[1] = 5, with the missing high bytes of the last int left zero.
        val n = (this.size + 3) ushr 2
        // Unsigned shift right, same as >>> in Java
        // Divide by 4 using unsigned shift
        val result = IntArray(n)
        for (i in this.indices) {
            result[i ushr 2] = result[i ushr 2] or
                    ((this[i].toInt() and 0xFF) shl ((i and 3) shl 3))
        }
        return result
    }

    fun IntArray.toByteArray(): ByteArray {
        val n = this.size
        // four bytes per int
        val m = n shl 2
        val result = ByteArray(m)
        // Ints unpack low byte first, the inverse of toIntArray, so zero bytes added by packing
        // come back as zeros.
        for (i in 0 until m) {
            result[i] = (((this[i ushr 2]) ushr ((i and 3) shl 3)) and 0xFF)
                .toByte()
        }
        return result
    }

    @JvmStatic
    suspend fun AsyncCall.awaitFirst(): Any? =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                cancel()
            }
            // Cancelling the waiting coroutine cancels the call, and the result reaches the
            // coroutine only through the callback that holds the continuation.
            enqueue(AwaitCallback(continuation))
        }

    @JvmStatic
    suspend fun AsyncCall.awaitLast(): Any? =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                cancel()
            }
            enqueue(AwaitNullableCallback(continuation))
        }

    @JvmStatic
    fun decodeChar(char: Char): Byte {
        // Codes of 126 and above map to 0 without reading the table.
        return if (char.code < 126) CharTable.TABLE[char.code] else 0
    }

    @JvmStatic
    fun check(value: Boolean, format: String, vararg args: Any?) {
        if (!value) {
            // The message is formatted only when the check fails.
            throw IllegalStateException(String.format(format, *args))
        }
    }

    @JvmStatic
    fun createCoroutine(
        receiver: Continuation<*>,
        completion: Continuation<Any?>,
        block: Function2<Any?, Any?, Any?>
    ): Continuation<*> {
        // A BaseContinuation block builds its own continuation; any other block is wrapped, with
        // the wrapper chosen by whether completion's context is EmptyCoroutineContext.
        return if (block is BaseContinuation) {
            block.create(receiver, completion)
        } else {
            val k = completion.context
            if (k === EmptyCoroutineContext) UndispatchedContinuation(completion, receiver, block)
            else ContextContinuation(completion, k, block, receiver)
        }
    }

    @JvmStatic
    fun CoroutineContext.handleCoroutineException(
        ex: Throwable
    ) {
        // 1. Зарегистрированные обработчики исключений платформы
        ExceptionHandlerRegistry.handlers.any { handler ->
            try {
                handler.handleException(ex)
                false
            } catch (handlerEx: Throwable) {
                val finalEx = if (ex === handlerEx) {
                    ex
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", handlerEx).also {
                        DescriptorParent.addSuppressedException(it, ex)
                    }
                }
                val thread = Thread.currentThread()
                try {
                    thread.uncaughtExceptionHandler.uncaughtException(thread, finalEx)
                } catch (_: Throwable) {
                }
                false
            }
        }

        // 2. Добавляем контекст корутины как suppressed
        try {
            // This runs after all handlers, so they saw ex without this suppressed entry.
            DescriptorParent.addSuppressedException(ex, ExceptionContext(this))
        } catch (_: Throwable) {
        }

        // 3. Системный дефолтный хендлер
        val thread = Thread.currentThread()
        try {
            thread.uncaughtExceptionHandler?.uncaughtException(thread, ex)
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun <T> Continuation<T>.intercepted(): Continuation<T> =
        (this as? InterceptableContinuation<T>)?.intercepted() ?: this

    // Resumes with this exception on the default dispatcher
    @JvmStatic
    suspend fun Throwable.dispatchException(): Nothing {
        // Returning COROUTINE_SUSPENDED keeps the call from finishing in place, and the Nothing
        // return type means it never completes normally.
        suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
            Dispatchers.Default.dispatch(
                continuation.context,
                DispatchRunnable(continuation, this)
            )
            COROUTINE_SUSPENDED
        }
    }

    @JvmStatic
    fun Byte.describeToken(): String = when (toInt()) {
        // Bytes not listed, such as 0 or 3, are described as a valid token.
        127 -> "invalid token"
        1 -> "quotation mark '\"'"
        2 -> "string escape sequence '\\'"
        6 -> "start of the object '{'"
        7 -> "end of the object '}'"
        8 -> "start of the array '['"
        9 -> "end of the array ']'"
        4 -> "comma ','"
        5 -> "colon ':'"
        10 -> "end of the input"
        else -> "valid token"
    }

    /**
     * Adding just under a millisecond rounds up: 1 ns becomes 1 ms, 1.5 ms becomes 2 ms, and
     * exactly 1 ms stays 1 ms.
     */
    @JvmStatic
    suspend fun <T> withTimeoutInternal(timeout: Duration, block: suspend CoroutineScope.() -> T): T {
        // Round up to whole milliseconds
        val timeMillis = if (timeout.isPositive()) {
            (timeout + 999_999L.nanoseconds).inWholeMilliseconds
        } else {
            0L
        }

        // Zero or negative durations fail before anything is scheduled or started.
        if (timeMillis <= 0L) {
            throw TimedOutException("Timed out immediately", null)
        }

        return suspendCoroutineUninterceptedOrReturn { cont ->
            val coro = PendingRunnable(timeMillis, cont)
            // The timeout is registered with the delay found for the continuation's context before
            // block starts, so the timer is already running while block executes.
            val handle = DelayLookup.delayOf(coro.uCont.context).invokeOnTimeout(coro.time, coro, coro.context)
            NativeQuery.disposeOnCompletion(coro, true, HandleDisposer(handle))
            // Whatever startOrReturn returns becomes the result of
            // suspendCoroutineUninterceptedOrReturn.
            UndispatchedStart.startOrReturn(coro, false, coro, block)
        }
    }

    @JvmStatic
    fun startUndispatched(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<Any?>): Any? {
        val context = completion.context
        // EmptyCoroutineContext selects SuspendInvokeContinuation; any other context selects
        // LambdaContinuation, which carries that context.
        val lambda = if (context === EmptyCoroutineContext) {
            SuspendInvokeContinuation(completion)
        } else {
            LambdaContinuation(completion, context)
        }
        // block runs immediately on the calling thread with no dispatch, and its return value is
        // passed back unchanged.
        return block.invoke(receiver, lambda)
    }
}

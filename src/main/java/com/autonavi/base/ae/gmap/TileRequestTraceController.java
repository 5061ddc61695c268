/*
 * Routes map network request events, engine lifecycle events and tile completions through a single
 * volatile trace level. Every handler returns early when tracing is off. At summary level and
 * above, handlers feed MapNetworkMetrics and the current TraceSession's counters; only at detail
 * level do they write one log line per event. One current TraceSession is created lazily, replaced
 * when tracing turns on with engines present or when an engine is created after a destroyed
 * session, and moved between phases by engine and manager events. beginNativeTerminal stores a
 * per-thread record that onTileTerminal fills on that same thread; the record is then passed to
 * onTerminal and cleared by endNativeTerminal.
 */
package com.autonavi.base.ae.gmap;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ThreadPool;

/**
 * Controls the Map SDK network and tile trace.
 *
 * <p>The controller owns the trace level, the aggregate network metrics and the per-session tile
 * counters. Logged endpoints have their query string and host removed, and only the query keys of a
 * parsed request are logged.</p>
 */
final class TileRequestTraceController {
    static final String REQUEST_TAG = "MapNetworkRequestTrace";
    static final String TILE_TAG = "MapTileTrace";

    /**
     * Session phases written by the engine and manager handlers; a session in the destroyed phase
     * is replaced at the next engine creation rather than reused.
     */
    private static final String PHASE_ACTIVE = "active";
    private static final String PHASE_DESTROYING = "destroying";
    private static final String PHASE_DESTROYED = "destroyed";

    /** Per-session aggregate trace data. */
    public static final class TraceSession {
        /**
         * Wall-clock milliseconds at creation, used as the session number in every log line.
         */
        final long id;
        /**
         * Volatile because the engine and manager handlers assign it without holding any lock,
         * while onTileTerminal reads it for its log line.
         */
        volatile String phase = PHASE_ACTIVE;
        /**
         * Atomics let onTileTerminal update counters without a lock; each tile terminal adds one
         * here and one to exactly one of successCount or failureCount.
         */
        final AtomicLong terminalCount = new AtomicLong();
        final AtomicLong successCount = new AtomicLong();
        final AtomicLong failureCount = new AtomicLong();
        final AtomicLong maxDurationMs = new AtomicLong();
        /**
         * Read and set only while holding this session's monitor in logSessionDestroyed, so the
         * destroyed summary is written at most once per session even when several teardown paths
         * reach it.
         */
        boolean destroyedLogged;

        public TraceSession(final long id) {
            this.id = id;
        }
    }

    /** Correlates native terminal completion with the JVM tile callback inside one dispatch. */
    public static final class TerminalDispatchTrace {
        /**
         * Native handler given to beginNativeTerminal; onTileTerminal copies it into the
         * TILE_TERMINAL log line.
         */
        final long handler;
        /**
         * Plain fields are enough because the record is reached through a ThreadLocal, so
         * onTileTerminal writes it on the thread that created it.
         */
        boolean tileCallbackObserved;
        boolean tileSuccess;
        boolean userCallbackSet;
        boolean userCallbackDispatched;

        public TerminalDispatchTrace(final long handler) {
            this.handler = handler;
        }
    }

    private final MapNetworkMetrics metrics = new MapNetworkMetrics();
    /**
     * Holds the record between beginNativeTerminal and endNativeTerminal on the calling thread
     * only; other threads see null.
     */
    private final ThreadLocal<TerminalDispatchTrace> terminalDispatchTrace = new ThreadLocal<>();
    // 0 = off, 1 = summary, 2 = detail
    private volatile int level = 0;
    /**
     * Null until the first session is started or lazily created; reset to null when tracing is
     * disabled.
     */
    private volatile TraceSession session;

    public TileRequestTraceController() {}

    /**
     * Synchronized, so level and session changes from configure are serialized with the slow path
     * of ensureSession. Out-of-range levels normalize to 0. For example, configure(7) while at
     * detail takes the disable path, and configure(2) from 0 with one engine enables metrics and
     * starts a session with engineId 0 and source log_enabled.
     */
    public synchronized void configure(
            final int requestedLevel,
            final ThreadPool threadPool,
            final int maxThreadCount,
            final int engineCount,
            final int outstandingRequestCount) {
        final int nextLevel = normalizeLevel(requestedLevel);
        final int previousLevel = level;
        // Repeating the current level does nothing: no log, no metrics toggle, no new session.
        if (previousLevel == nextLevel) {
            return;
        }

        if (nextLevel == 0) {
            // The final snapshot and the destroyed summary are emitted while level is still
            // nonzero; level, metrics and session are cleared only afterwards.
            metrics.forceSnapshot(threadPool, outstandingRequestCount);
            final TraceSession currentSession = session;
            if (currentSession != null) {
                currentSession.phase = PHASE_DESTROYED;
                logSessionDestroyed(
                        currentSession,
                        "log_disabled",
                        outstandingRequestCount);
            }
            Log.i(
                    REQUEST_TAG,
                    "TILE_TRACE_CONFIG level="
                            + levelName(0)
                            + " source=api");
            level = nextLevel;
            metrics.setEnabled(false, threadPool, maxThreadCount);
            session = null;
            return;
        }

        // Level is set before startSession so TILE_SESSION_START reports the new level name.
        // Moving between summary and detail keeps the existing session.
        level = nextLevel;
        metrics.setEnabled(true, threadPool, maxThreadCount);
        Log.i(
                REQUEST_TAG,
                "TILE_TRACE_CONFIG level=" + levelName(nextLevel) + " source=api");
        // No session is started when no engines exist; the next onEngineCreated or ensureSession
        // call creates one.
        if (previousLevel == 0 && engineCount > 0) {
            startSession(0L, "log_enabled");
        }
    }

    public boolean isEnabled() {
        return level >= 1;
    }

    public boolean isDetailEnabled() {
        return level >= 2;
    }

    /**
     * Returns null below detail level. A non-null record must be handed to endNativeTerminal on
     * the same thread, or it stays in the ThreadLocal.
     */
    public TerminalDispatchTrace beginNativeTerminal(final long handler) {
        if (!isDetailEnabled()) {
            return null;
        }
        final TerminalDispatchTrace trace = new TerminalDispatchTrace(handler);
        terminalDispatchTrace.set(trace);
        return trace;
    }

    /**
     * A null trace means beginNativeTerminal stored nothing, so there is nothing to remove.
     */
    public void endNativeTerminal(final TerminalDispatchTrace trace) {
        if (trace != null) {
            terminalDispatchTrace.remove();
        }
    }

    /**
     * The internal tile callback is needed at summary level too, because onTileTerminal updates
     * session counters there even though it logs only at detail.
     */
    public boolean requiresInternalTileCallback() {
        return isEnabled();
    }

    public void onSubmitted() {
        if (!isEnabled()) {
            return;
        }
        metrics.onSubmitted();
    }

    public void onPoolRejected(
            final long handler,
            final ThreadPool threadPool,
            final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        metrics.onPoolRejected(threadPool, outstandingRequestCount);
        if (isDetailEnabled()) {
            Log.i(REQUEST_TAG, "REQUEST_POOL_REJECTED"
                    + " session=" + sessionId()
                    + " handler=" + handler
                    + " outstanding=" + outstandingRequestCount);
        }
    }

    public void onAccepted(final NetworkRequestLifecycle.RequestContext context, final int outstandingRequestCount) {
        if (!isDetailEnabled()) {
            return;
        }
        Log.i(REQUEST_TAG, "REQUEST_ACCEPTED"
                + " session=" + sessionId()
                + " handler=" + context.handler
                + " queueStartTime=" + context.queueStartTime
                + " outstanding=" + outstandingRequestCount);
    }

    public void onEvicted(final long handler, final long queueStartTime) {
        if (!isEnabled()) {
            return;
        }
        // Metrics receive the queue start time; the detail log shows age since then, clamped at
        // zero if the clock went backwards.
        metrics.onEvicted(queueStartTime);
        if (isDetailEnabled()) {
            Log.i(REQUEST_TAG, "REQUEST_EVICTED"
                    + " session=" + sessionId()
                    + " handler=" + handler
                    + " queueAgeMs="
                    + nonNegative(System.currentTimeMillis() - queueStartTime));
        }
    }

    public void onRejected(
            final long handler,
            final String stage,
            final boolean nativeOwnedHandler,
            final ThreadPool threadPool,
            final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        // Counted at summary level; stage and the native ownership flag appear only in the detail
        // log.
        metrics.onRejected(threadPool, outstandingRequestCount);
        if (isDetailEnabled()) {
            Log.i(REQUEST_TAG, "REQUEST_REJECTED"
                    + " session=" + sessionId()
                    + " handler=" + handler
                    + " reason=" + stage
                    + " nativeOwnsHandler=" + nativeOwnedHandler
                    + " outstanding=" + outstandingRequestCount);
        }
    }

    public void onParsed(
            final NetworkRequestLifecycle.RequestContext context,
            final String url,
            final Map<String, String> header,
            final int requestType) {
        if (!isDetailEnabled()) {
            return;
        }
        // Stored on the context so the later REQUEST_TERMINAL line for this handler can repeat the
        // endpoint and tile without the URL.
        final String endpoint = sanitizeEndpoint(url);
        final String tile = TileRequestIdentifier.create(url, header);
        context.setTraceInfo(endpoint, tile);
        Log.i(REQUEST_TAG, "REQUEST_PARSED"
                + " session=" + sessionId()
                + " handler=" + context.handler
                + " endpoint=" + endpoint
                + " tile=" + tile
                + " queryKeys=" + (header == null ? "[]" : header.keySet())
                + " requestType=" + requestType);
    }

    public void onReceiveIgnored(final long handler, final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        // Logged as a warning at summary level, not only detail, and without touching metrics.
        Log.w(REQUEST_TAG, "RECEIVE_IGNORED"
                + " session=" + sessionId()
                + " handler=" + handler
                + " reason=no_running_request"
                + " outstanding=" + outstandingRequestCount);
    }

    public void onTerminalIgnored(
            final long handler,
            final String stage,
            final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        Log.w(REQUEST_TAG, "TERMINAL_IGNORED"
                + " session=" + sessionId()
                + " handler=" + handler
                + " source=" + stage
                + " outstanding=" + outstandingRequestCount);
    }

    public void onTerminal(
            final NetworkRequestLifecycle.RequestContext context,
            final boolean success,
            final String result,
            final int statusCode,
            final String stage,
            final boolean nativeAlreadyDispatched,
            final long queueStartTime,
            final long receiveStartTime,
            final long receiveEndTime,
            final ThreadPool threadPool,
            final int maxThreadCount,
            final TerminalDispatchTrace dispatchTrace) {
        if (!isEnabled()) {
            return;
        }
        // Aggregate metrics are updated at summary level before the detail check; everything below
        // runs only at detail level.
        metrics.onTerminal(
                success,
                stage,
                nativeAlreadyDispatched,
                queueStartTime,
                receiveStartTime,
                receiveEndTime,
                threadPool,
                maxThreadCount);
        if (!isDetailEnabled()) {
            return;
        }

        // With no receive end time, the current time closes the interval. With queueStartTime
        // 1000, receiveStartTime 1200 and receiveEndTime 1500, queueMs is 200, networkMs 300 and
        // totalMs 500.
        final long endTime = receiveEndTime > 0L
                ? receiveEndTime
                : System.currentTimeMillis();
        // A receive start of 0 or less means receiving never started, so queueMs and networkMs are
        // logged as -1 while totalMs still runs from queue start.
        final long queueMs = receiveStartTime > 0L
                ? nonNegative(receiveStartTime - queueStartTime)
                : -1L;
        final long networkMs = receiveStartTime > 0L
                ? nonNegative(endTime - receiveStartTime)
                : -1L;
        final long totalMs = nonNegative(endTime - queueStartTime);
        // True only if onTileTerminal ran on this thread between beginNativeTerminal and this
        // call; otherwise tileSuccess logs not_observed.
        final boolean deferredCallbackObserved =
                dispatchTrace != null && dispatchTrace.tileCallbackObserved;
        Log.i(REQUEST_TAG, "REQUEST_TERMINAL"
                + " session=" + sessionId()
                + " handler=" + context.handler
                + " endpoint=" + context.getTraceEndpoint()
                + " tile=" + context.getTraceTileIdentifier()
                + " networkSuccess=" + success
                + " dispatch=" + result
                + " source=" + stage
                + " errorCode=" + statusCode
                + " queueMs=" + queueMs
                + " networkMs=" + networkMs
                + " totalMs=" + totalMs
                + " nativeTerminalDispatched=" + nativeAlreadyDispatched
                + " tileCallbackObserved=" + deferredCallbackObserved
                + " tileSuccess=" + (deferredCallbackObserved
                ? Boolean.toString(dispatchTrace.tileSuccess)
                : "not_observed")
                + " userCallbackSet=" + (dispatchTrace != null && dispatchTrace.userCallbackSet)
                + " userCallbackDispatched=" + (dispatchTrace != null && dispatchTrace.userCallbackDispatched)
                + " outstanding=" + maxThreadCount);
    }

    public void onDrainIncomplete(
            final String reason,
            final String pendingAction,
            final long waitMs,
            final int pendingNativeHandlers,
            final String pendingHandlers) {
        if (!isEnabled()) {
            return;
        }
        // Warning emitted at summary level with the caller's drain timeout and the list of
        // handlers still pending.
        Log.w(REQUEST_TAG, "TERMINAL_DRAIN_INCOMPLETE"
                + " session=" + sessionId()
                + " source=" + reason
                + " reason=" + pendingAction
                + " timeoutMs=" + waitMs
                + " outstanding=" + pendingNativeHandlers
                + " requests=" + pendingHandlers);
    }

    public void onCallbackRegistration(
            final boolean userCallbackSet,
            final boolean traceDeferredCallback) {
        if (!isEnabled()) {
            return;
        }
        // traceCallbackSet reflects whether the controller itself needs the internal tile callback
        // at the current level.
        Log.i(REQUEST_TAG, "TILE_CALLBACK_REGISTERED"
                + " session=" + sessionId()
                + " userCallbackSet=" + userCallbackSet
                + " traceCallbackSet=" + requiresInternalTileCallback()
                + " deferred=" + traceDeferredCallback);
    }

    public void onEngineCreated(
            final long engineId,
            final int engineCount,
            final int destroyingEngineCount) {
        if (!isEnabled()) {
            return;
        }
        // Not synchronized; a session that is merely destroying is kept and set back to active,
        // while a missing or destroyed one is replaced with a new session tagged engine_created.
        final TraceSession currentSession = session;
        final TraceSession eventSession = currentSession == null
                || PHASE_DESTROYED.equals(currentSession.phase)
                ? startSession(engineId, "engine_created")
                : currentSession;
        eventSession.phase = PHASE_ACTIVE;
        if (!isDetailEnabled()) {
            return;
        }
        Log.i(REQUEST_TAG, "TILE_ENGINE_CREATED"
                + " session=" + eventSession.id
                + " engineId=" + engineId
                + " engineCount=" + engineCount
                + " outstanding=" + destroyingEngineCount);
    }

    public void onEngineDestroying(
            final long engineId,
            final int engineCount,
            final int destroyingEngineCount) {
        if (!isEnabled()) {
            return;
        }
        // ensureSession creates a session if none exists, so a destroy event with tracing on
        // always has a session to mark.
        final TraceSession eventSession = ensureSession();
        eventSession.phase = PHASE_DESTROYING;
        Log.i(REQUEST_TAG, "TILE_ENGINE_DESTROY_BEGIN"
                + " session=" + eventSession.id
                + " engineId=" + engineId
                + " engineCount=" + engineCount
                + " outstanding=" + destroyingEngineCount);
    }

    public void onEngineDestroyed(
            final long engineId,
            final int engineCount,
            final int destroyingEngineCount,
            final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        final TraceSession eventSession = ensureSession();
        // When the last engine is gone, the session is closed with its summary; the detail-level
        // TILE_ENGINE_DESTROY_END line is skipped.
        if (engineCount == 0) {
            eventSession.phase = PHASE_DESTROYED;
            logSessionDestroyed(eventSession, "last_engine_destroyed", outstandingRequestCount);
            return;
        }

        // With engines remaining, the phase stays destroying while any engine is still being torn
        // down, otherwise it returns to active.
        eventSession.phase = destroyingEngineCount > 0
                ? PHASE_DESTROYING
                : PHASE_ACTIVE;
        if (!isDetailEnabled()) {
            return;
        }
        Log.i(REQUEST_TAG, "TILE_ENGINE_DESTROY_END"
                + " session=" + eventSession.id
                + " engineId=" + engineId
                + " engineCount=" + engineCount
                + " destroyingCount=" + destroyingEngineCount
                + " outstanding=" + outstandingRequestCount);
    }

    public void onManagerDestroyed(final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        final TraceSession eventSession = ensureSession();
        // Marks the session destroyed without clearing it; the next onEngineCreated replaces it.
        eventSession.phase = PHASE_DESTROYED;
        logSessionDestroyed(eventSession, "manager_destroyed", outstandingRequestCount);
    }

    public void onTerminalException(
            final long handler,
            final String stage,
            final Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        // Only the exception's simple class name is logged, not its message or stack.
        Log.e(REQUEST_TAG, "TERMINAL_EXCEPTION"
                + " session=" + sessionId()
                + " handler=" + handler
                + " source=" + stage
                + " exception=" + throwable.getClass().getSimpleName());
    }

    public void onTileTerminal(
            final boolean success,
            final long durationMs,
            final String requestIdentifier,
            final boolean userCallbackSet,
            final boolean userCallbackDispatched) {
        if (!isEnabled()) {
            return;
        }
        final TraceSession eventSession = ensureSession();
        // Exactly one of the success and failure counters is incremented and the other is just
        // read. With 3 successes and 1 failure, a failing tile gives sequence 5, successes 3 and
        // failures 2.
        final long sequence = eventSession.terminalCount.incrementAndGet();
        final long successes = success
                ? eventSession.successCount.incrementAndGet()
                : eventSession.successCount.get();
        final long failures = success
                ? eventSession.failureCount.get()
                : eventSession.failureCount.incrementAndGet();
        updateMax(eventSession.maxDurationMs, durationMs);

        // Present only when a native terminal dispatch at detail level is running on this thread;
        // the record is filled so onTerminal can report the tile outcome. Otherwise handler 0 is
        // logged.
        final TerminalDispatchTrace dispatchTrace = terminalDispatchTrace.get();
        final long pendingHandler;
        if (dispatchTrace != null) {
            pendingHandler = dispatchTrace.handler;
            dispatchTrace.tileCallbackObserved = true;
            dispatchTrace.tileSuccess = success;
            dispatchTrace.userCallbackSet = userCallbackSet;
            dispatchTrace.userCallbackDispatched = userCallbackDispatched;
        } else {
            pendingHandler = 0L;
        }
        if (!isDetailEnabled()) {
            return;
        }
        Log.i(TILE_TAG, "TILE_TERMINAL"
                + " session=" + eventSession.id
                + " sequence=" + sequence
                + " handler=" + pendingHandler
                + " phase=" + eventSession.phase
                + " tileSuccess=" + success
                + " durationMs=" + durationMs
                + " tile=" + requestIdentifier
                + " userCallbackSet=" + userCallbackSet
                + " userCallbackDispatched=" + userCallbackDispatched
                + " tileSuccessCount=" + successes
                + " tileFailureCount=" + failures);
    }

    /**
     * Skipped when tracing is off; configure calls metrics.forceSnapshot directly on its disable
     * path instead.
     */
    public void forceMetricsSnapshot(final ThreadPool threadPool, final int outstandingRequestCount) {
        if (!isEnabled()) {
            return;
        }
        metrics.forceSnapshot(threadPool, outstandingRequestCount);
    }

    /**
     * Double-checked creation: the fast path reads the volatile field without locking, and the
     * slow path rechecks under the same monitor configure uses, so concurrent callers get one
     * shared session.
     */
    private TraceSession ensureSession() {
        final TraceSession current = session;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            if (session == null) {
                session = new TraceSession(System.currentTimeMillis());
            }
            return session;
        }
    }

    /**
     * Replaces the current session unconditionally; callers that already read the previous session
     * keep updating that object.
     */
    private TraceSession startSession(final long engineId, final String trigger) {
        final TraceSession newSession = new TraceSession(System.currentTimeMillis());
        session = newSession;
        Log.i(TILE_TAG, "TILE_SESSION_START"
                + " session=" + newSession.id
                + " level=" + levelName(level)
                + " source=" + trigger
                + " engineId=" + engineId);
        return newSession;
    }

    /**
     * The check-and-set happens under the session's monitor, and the log call runs after the lock
     * is released.
     */
    private void logSessionDestroyed(
            final TraceSession currentSession,
            final String stage,
            final int outstandingRequestCount) {
        synchronized (currentSession) {
            if (currentSession.destroyedLogged) {
                return;
            }
            currentSession.destroyedLogged = true;
        }
        Log.i(TILE_TAG, "TILE_SESSION_DESTROYED"
                + " session=" + currentSession.id
                + " source=" + stage
                + " terminalCount=" + currentSession.terminalCount.get()
                + " tileSuccessCount=" + currentSession.successCount.get()
                + " tileFailureCount=" + currentSession.failureCount.get()
                + " maxDurationMs=" + currentSession.maxDurationMs.get()
                + " outstanding=" + outstandingRequestCount);
    }

    /**
     * Compare-and-set loop that only ever raises the maximum. With a stored 120, the value 90
     * returns at once, and 150 swaps 120 for 150, retrying if another thread changed the value
     * first.
     */
    private static void updateMax(final AtomicLong max, final long value) {
        long current;
        do {
            current = max.get();
            if (value <= current) {
                return;
            }
        } while (!max.compareAndSet(current, value));
    }

    /**
     * Returns 0 when no session exists, for example when events arrive before any engine or after
     * tracing was disabled.
     */
    private long sessionId() {
        final TraceSession current = session;
        return current == null ? 0L : current.id;
    }

    private static String sanitizeEndpoint(final String url) {
        if (url == null || url.length() == 0) {
            return "empty";
        }
        String path = url;
        final int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        final int schemeEnd = path.indexOf("://");
        if (schemeEnd >= 0) {
            final int pathStart = path.indexOf('/', schemeEnd + 3);
            path = pathStart >= 0 ? path.substring(pathStart) : "/";
        }
        return path;
    }

    private static long nonNegative(final long value) {
        return Math.max(0L, value);
    }

    /**
     * Only 0, 1 and 2 are accepted; -1 or 3 become 0, which switches tracing off.
     */
    private static int normalizeLevel(final int value) {
        return value >= 0
                && value <= 2
                ? value
                : 0;
    }

    /**
     * Uses thresholds rather than exact matches, so any value from 2 upward names detail.
     */
    private static String levelName(final int value) {
        if (value >= 2) {
            return "detail";
        }
        if (value >= 1) {
            return "summary";
        }
        return "off";
    }
}

package com.autonavi.base.ae.gmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks each native request handler from admission to its terminal callback. Every state change
 * and map access happens under one lock.
 */
final class NetworkRequestLifecycle {
    /** Cleanup tied to one accepted native request. */
    public interface CancelAction {
        void cancel();
    }

    /** Externally visible queued/running/completing/completed lifecycle state. */
    public enum State { QUEUED, RUNNING, COMPLETING, COMPLETED }

    /** State and metadata retained for one handler before its terminal callback. */
    public static final class RequestContext {
        final long handler;
        final long queueStartTime;
        // The monotonic capacity sequence defines "oldest" independently from HashMap iteration.
        private long admissionSequence;

        private State state = State.QUEUED;

        private CancelAction cancelAction;

        private volatile String traceEndpoint = "unparsed";
        private volatile String traceTileIdentifier = "unparsed";

        public RequestContext(long handler, long queueStartTime) {
            this.handler = handler;
            this.queueStartTime = queueStartTime;
        }

        public String getTraceEndpoint() {
            return traceEndpoint;
        }

        public String getTraceTileIdentifier() {
            return traceTileIdentifier;
        }

        public void setQueuedCancelAction(CancelAction cancelAction) {
            this.cancelAction = cancelAction;
        }

        public void setTraceInfo(String traceEndpoint, String traceTileIdentifier) {
            this.traceEndpoint = traceEndpoint;
            this.traceTileIdentifier = traceTileIdentifier;
        }
    }

    /** Pairs one terminal owner with the request's immutable cleanup action. */
    public static final class CompletionClaim {
        final RequestContext context;
        final CancelAction cancelAction;

        public CompletionClaim(RequestContext context, CancelAction cancelAction) {
            this.context = context;
            this.cancelAction = cancelAction;
        }
    }

    /** Result of atomically admitting a new tile under a fixed active-request cap. */
    public static final class AdmissionResult {
        final boolean accepted;
        final CompletionClaim replaced;
        final String rejectionReason;

        private AdmissionResult(boolean accepted, CompletionClaim replaced,
                                 String rejectionReason) {
            this.accepted = accepted;
            this.replaced = replaced;
            this.rejectionReason = rejectionReason;
        }

        public static AdmissionResult accepted(CompletionClaim replaced) {
            return new AdmissionResult(true, replaced, "none");
        }

        public static AdmissionResult rejected(String reason) {
            return new AdmissionResult(false, null, reason);
        }
    }

    private final int maxRequests;
    private final Object lock = new Object();
    private final Map<Long, RequestContext> requests = new HashMap<>();
    private long nextAdmissionSequence;

    // Guarded by lock.
    private boolean acceptingRequests;

    public NetworkRequestLifecycle(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    /**
     * Returns true only once every registered request has been removed by complete(). A negative
     * timeout counts as zero, so it then reports only whether the map is already empty.
     * Interruption restores the flag and returns false.
     */
    public boolean awaitAllTerminals(long timeoutMs) {
        long deadline = System.nanoTime() + Math.max(0L, timeoutMs) * 1_000_000L;
        synchronized (lock) {
            while (!requests.isEmpty()) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0L) return false;
                try {
                    // remaining % 1_000_000 is always in 0..999999, the valid nanosecond range for
                    // wait. A wake-up rechecks both the map and the deadline.
                    lock.wait(remaining / 1_000_000L, (int) (remaining % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Transfers exactly one registered request from its current state to COMPLETING.
     */
    public CompletionClaim claim(long requestHandler) {
        synchronized (lock) {
            return claimLocked(requests.get(requestHandler));
        }
    }

    /**
     * Marks one obtained claim completed and removes it only if it is still mapped.
     */
    public void complete(CompletionClaim claim) {
        if (claim == null) {
            return;
        }
        synchronized (lock) {
            RequestContext context = claim.context;
            if (context.state == State.COMPLETING) {
                context.state = State.COMPLETED;
                if (requests.get(context.handler) == context) {
                    requests.remove(context.handler);
                }
                // Wakes awaitAllTerminals so it can recheck whether the map is empty.
                lock.notifyAll();
            }
        }
    }

    public String describeOutstanding() {
        synchronized (lock) {
            StringBuilder result = new StringBuilder();
            for (RequestContext context : requests.values()) {
                if (result.length() > 0) result.append(',');
                result.append(context.handler)
                        .append(':')
                        .append(context.state);
            }
            return result.toString();
        }
    }

    public RequestContext getRunning(long requestHandler) {
        synchronized (lock) {
            RequestContext context = requests.get(requestHandler);
            return context == null || context.state != State.RUNNING ? null : context;
        }
    }

    /**
     * True only for QUEUED or RUNNING entries. Claimed entries stay mapped but are no longer
     * outstanding.
     */
    public boolean isOutstanding(long requestHandler) {
        synchronized (lock) {
            RequestContext context = requests.get(requestHandler);
            return context != null
                    && context.state != State.COMPLETING
                    && context.state != State.COMPLETED;
        }
    }

    public boolean isRunning(RequestContext context) {
        synchronized (lock) {
            return context != null
                    && requests.get(context.handler) == context
                    && context.state == State.RUNNING;
        }
    }

    /**
     * Fails unless this exact context is still mapped and QUEUED. The running cancel action
     * replaces the queued one, so later claims carry it.
     */
    public boolean markRunning(RequestContext context, CancelAction cancelAction) {
        synchronized (lock) {
            // A terminal context is never revived if the queue entry is scheduled late.
            RequestContext current = requests.get(context.handler);
            if (current != context
                    || context.state != State.QUEUED
                    || cancelAction == null) {
                return false;
            }
            context.cancelAction = cancelAction;
            context.state = State.RUNNING;
            return true;
        }
    }

    /** Reserves capacity and publishes the initial context under one lifecycle lock. */
    public boolean reserve(RequestContext context) {
        synchronized (lock) {
            if (context == null
                    || context.handler == 0L
                    || context.cancelAction == null
                    || !acceptingRequests
                    || requests.size() >= maxRequests
                    || requests.containsKey(context.handler)) {
                return false;
            }
            context.admissionSequence = ++nextAdmissionSequence;
            requests.put(context.handler, context);
            return true;
        }
    }

    /**
     * Registers a new tile and, when the fixed active-request cap is full,
     * claims only the oldest still-queued tile for a terminal callback.
     */
    public AdmissionResult reserveLatest(RequestContext context) {
        synchronized (lock) {
            if (context == null
                    || context.handler == 0L
                    || context.cancelAction == null) {
                return AdmissionResult.rejected("invalid_request");
            }
            if (!acceptingRequests) {
                return AdmissionResult.rejected("not_accepting");
            }
            if (requests.containsKey(context.handler)) {
                return AdmissionResult.rejected("duplicate_handler");
            }
            // Claimed entries still in the map count toward the cap until complete() removes them.
            if (requests.size() < maxRequests) {
                context.admissionSequence = ++nextAdmissionSequence;
                requests.put(context.handler, context);
                return AdmissionResult.accepted(null);
            }

            // A full all-running cap rejects the new tile rather than displacing in-flight work.
            RequestContext oldestQueued = null;
            // HashMap order is arbitrary, so the lowest admission sequence picks the oldest entry.
            for (RequestContext candidate : requests.values()) {
                if (candidate.state != State.QUEUED) {
                    continue;
                }
                if (oldestQueued == null
                        || candidate.admissionSequence < oldestQueued.admissionSequence) {
                    oldestQueued = candidate;
                }
            }
            if (oldestQueued == null) {
                return AdmissionResult.rejected("all_capacity_running");
            }

            // Claim before unregistering so only the replaced old tile receives an abort.
            CompletionClaim replaced = claimLocked(oldestQueued);
            // The replaced context leaves the map right away, so awaitAllTerminals does not wait
            // for it. Its later complete() only marks it COMPLETED.
            requests.remove(oldestQueued.handler);
            context.admissionSequence = ++nextAdmissionSequence;
            requests.put(context.handler, context);
            return AdmissionResult.accepted(replaced);
        }
    }

    public int size() {
        synchronized (lock) {
            return requests.size();
        }
    }

    public void startAccepting() {
        synchronized (lock) {
            acceptingRequests = true;
        }
    }

    /**
     * Stops admission and moves every outstanding entry to COMPLETING until
     * all receive terminal callbacks. Returned claims each contain exactly one
     * queued-cancel obligation that must be discharged by the lifecycle caller.
     */
    public List<CompletionClaim> stopAcceptingAndClaimAll() {
        synchronized (lock) {
            acceptingRequests = false;
            return claimAllLocked();
        }
    }

    /**
     * Under the caller-owned lock, retires all accepted requests and hands
     * cancellation obligations to one caller. Requests already claimed by
     * native callbacks remain registered until those callbacks arrive.
     */
    private List<CompletionClaim> claimAllLocked() {
        List<CompletionClaim> claims = new ArrayList<>();
        // claimLocked changes only state, never the map, so iterating values here is safe.
        for (RequestContext context : requests.values()) {
            CompletionClaim claim = claimLocked(context);
            if (claim != null) {
                claims.add(claim);
            }
        }
        return claims;
    }

    /**
     * Returns null for an absent or already-claimed context, so each request yields at most one
     * claim. The cancel action is captured at claim time.
     */
    private CompletionClaim claimLocked(RequestContext context) {
        if (context == null
                || context.state == State.COMPLETING
                || context.state == State.COMPLETED) {
            return null;
        }
        context.state = State.COMPLETING;
        return new CompletionClaim(context, context.cancelAction);
    }
}

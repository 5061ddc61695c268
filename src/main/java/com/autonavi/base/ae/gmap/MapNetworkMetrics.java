/*
 * Counts what happens to map network requests in a window and writes one MAP_NET_WINDOW log line
 * per window, with counters, latency percentiles and thread-pool state. Callers report events
 * through the on* methods, and each checks the volatile enabled flag once without the lock and
 * again under it. Tracking while disabled therefore takes no lock, and a concurrent disable stops
 * counting. Counters and lists are touched only while holding this object's lock, which the Locked
 * methods assume. Rejections, terminal events and forceSnapshot may close the window; submissions
 * and evictions only count.
 */
package com.autonavi.base.ae.gmap;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ThreadPool;

final class MapNetworkMetrics {
	static final String TAG = "MapNetworkMetrics";
	private static final int SNAPSHOT_COMPLETIONS = 20;
	private static final long SNAPSHOT_INTERVAL_MS = 5_000L;
	private final List<Long> successQueueTimes = new ArrayList<Long>();
	private final List<Long> successNetworkTimes = new ArrayList<Long>();
	private final List<Long> successTotalTimes = new ArrayList<Long>();
	private final List<Long> evictedAges = new ArrayList<Long>();
	/**
	 * Volatile so the unlocked fast check sees the latest value; it is written only under the lock
	 * in setEnabled.
	 */
	private volatile boolean enabled;
	/**
	 * Window length is measured on this monotonic clock, separately from the request timestamps
	 * the event methods receive.
	 */
	private long windowStartMs;
	private int submitted;
	private int rejected;
	private int poolRejected;
	private int completed;
	private int succeeded;
	private int failed;
	private int evicted;
	private int callbackErrors;
	private int failedReplaced;
	private int failedStopped;
	private int failedCanceled;
	private int failedNetwork;
	private int failedDestroyed;
	private int failedOther;
	public MapNetworkMetrics() {
	}
	/**
	 * Acts only on a change of state. Enabling and disabling both restart the window, so counts
	 * from before a toggle are dropped; the pool and maxPending feed only the log line written on
	 * enable.
	 */
	public void setEnabled(boolean on, ThreadPool threadPool, int maxPending) {
		boolean transition;
		synchronized (this) {
			transition = this.enabled != on;
			if (!transition) {
				return;
			}
			this.enabled = on;
			resetWindowLocked();
			if (on) {
				final PoolState p = PoolState.from(threadPool);
				Log.i(TAG, "MAP_NET_CONFIG enabled=1 poolCore=" + p.core
					+ " poolMax=" + p.max + " admissionMax=" + maxPending
					+ " scheduling=lifo_replace_oldest_queued"
					+ " replacementTerminal=failed");
			}
		}
	}
	/**
	 * Logs the current window before 20 completions or 5 seconds, but still skips it when nothing
	 * was submitted, completed or rejected.
	 */
	public void forceSnapshot(ThreadPool threadPool, int pendingOutstanding) {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			maybeLogLocked(threadPool, pendingOutstanding, true);
		}
	}
	public void onSubmitted() {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			submitted++;
		}
	}
	public void onRejected(ThreadPool threadPool, int pendingOutstanding) {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			rejected++;
			maybeLogLocked(threadPool, pendingOutstanding, false);
		}
	}
	public void onPoolRejected(ThreadPool threadPool, int pendingOutstanding) {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			poolRejected++;
			maybeLogLocked(threadPool, pendingOutstanding, false);
		}
	}
	/**
	 * A finishedMs of zero or less means the current time is used. A startedMs of zero or less
	 * means the request never started, so its whole wait counts as queue time and network time is
	 * 0. Example: enqueued 1000, started 1300, finished 1800 gives queue 300, network 500, total
	 * 800.
	 */
	public void onTerminal(boolean success, String message, boolean callbackSuccess,
			long enqueuedMs, long startedMs, long finishedMs,
			ThreadPool threadPool, int pendingOutstanding) {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			completed++;
			// Callback failures are counted on top of the success or failure outcome, not instead
			// of it.
			if (!callbackSuccess) {
				callbackErrors++;
			}
			final long now = finishedMs > 0 ? finishedMs
				: System.currentTimeMillis();
			if (success) {
				succeeded++;
				final long queueMs = startedMs > 0
					? nonNegative(startedMs - enqueuedMs)
					: nonNegative(now - enqueuedMs);
				final long networkMs = startedMs > 0
					? nonNegative(now - startedMs) : 0L;
				successQueueTimes.add(queueMs);
				successNetworkTimes.add(networkMs);
				successTotalTimes.add(nonNegative(now - enqueuedMs));
			} else {
				failed++;
				recordFailureSourceLocked(message);
			}
			maybeLogLocked(threadPool, pendingOutstanding, false);
		}
	}
	/**
	 * Evictions are counted and aged but never close the window themselves.
	 */
	public void onEvicted(long enqueuedMs) {
		if (!enabled) {
			return;
		}
		synchronized (this) {
			if (!enabled) {
				return;
			}
			evicted++;
			evictedAges.add(nonNegative(
				System.currentTimeMillis() - enqueuedMs));
		}
	}
	// Logs and resets the window when forced or due, unless nothing happened in it.
	private void maybeLogLocked(ThreadPool threadPool, int pendingOutstanding,
			boolean force) {
		// A window is due when forced, at 20 completions, or after 5000 ms. An empty window is
		// neither logged nor reset, so its start time keeps running until activity arrives, and a
		// window with only evictions counts as empty.
		final long now = SystemClock.elapsedRealtime();
		final boolean due = force
			|| completed >= SNAPSHOT_COMPLETIONS
			|| now - windowStartMs >= SNAPSHOT_INTERVAL_MS;
		if (!due || (submitted == 0 && completed == 0
			&& rejected == 0 && poolRejected == 0)) {
			return;
		}
		final PoolState p = PoolState.from(threadPool);
		// At least 1 ms, so a window forced right after a reset never reports zero length.
		final long windowMs = Math.max(1L, now - windowStartMs);
		Log.i(TAG, "MAP_NET_WINDOW windowMs=" + windowMs
			+ " submitted=" + submitted + " completed=" + completed
			+ " success=" + succeeded + " failed=" + failed
			+ " evicted=" + evicted + " rejected=" + rejected
			+ " poolRejected=" + poolRejected
			+ " callbackErrors=" + callbackErrors
			+ " failedReplaced=" + failedReplaced
			+ " failedStopped=" + failedStopped
			+ " failedCanceled=" + failedCanceled
			+ " failedNetwork=" + failedNetwork
			+ " failedDestroyed=" + failedDestroyed
			+ " failedOther=" + failedOther
			+ " evictedAgeP50Ms=" + percentile(evictedAges, 50)
			+ " evictedAgeP95Ms=" + percentile(evictedAges, 95)
			+ " queueP50Ms=" + percentile(successQueueTimes, 50)
			+ " queueP95Ms=" + percentile(successQueueTimes, 95)
			+ " networkP50Ms=" + percentile(successNetworkTimes, 50)
			+ " networkP95Ms=" + percentile(successNetworkTimes, 95)
			+ " totalP50Ms=" + percentile(successTotalTimes, 50)
			+ " totalP95Ms=" + percentile(successTotalTimes, 95)
			+ " outstanding=" + pendingOutstanding
			+ " poolActive=" + p.active
			+ " poolQueue=" + p.queue
			+ " poolLargest=" + p.largest
			+ " poolCore=" + p.core
			+ " poolMax=" + p.max);
		// Starts the next window at the current time with every counter and list cleared.
		resetWindowLocked();
	}
	private void resetWindowLocked() {
		windowStartMs = SystemClock.elapsedRealtime();
		submitted = 0;
		rejected = 0;
		poolRejected = 0;
		completed = 0;
		succeeded = 0;
		failed = 0;
		evicted = 0;
		callbackErrors = 0;
		failedReplaced = 0;
		failedStopped = 0;
		failedCanceled = 0;
		failedNetwork = 0;
		failedDestroyed = 0;
		failedOther = 0;
		successQueueTimes.clear();
		successNetworkTimes.clear();
		successTotalTimes.clear();
		evictedAges.clear();
	}
	private static long nonNegative(long value) {
		return Math.max(0L, value);
	}
	/**
	 * Only exact messages match the first four buckets; any message containing "destroyed" goes to
	 * the fifth, and null or anything else counts as other.
	 */
	private void recordFailureSourceLocked(String message) {
		if ("replaced by newer queued request".equals(message)) {
			failedReplaced++;
		} else if ("network stopped".equals(message)) {
			failedStopped++;
		} else if ("network cancelled".equals(message)) {
			failedCanceled++;
		} else if ("network error".equals(message)) {
			failedNetwork++;
		} else if (message != null && message.contains("destroyed")) {
			failedDestroyed++;
		} else {
			failedOther++;
		}
	}
	/**
	 * Nearest-rank percentile on a sorted copy, leaving the caller's list in insertion order; -1
	 * marks an empty list. Example: with 10 values, p50 takes rank ceil(5)=5, index 4, and p95
	 * takes rank ceil(9.5)=10, the largest value.
	 */
	private static long percentile(List<Long> values, int percentile) {
		if (values.isEmpty()) {
			return -1L;
		}
		final List<Long> sorted = new ArrayList<Long>(values);
		Collections.sort(sorted);
		final int rank = (int) Math.ceil(percentile / 100.0 * sorted.size());
		final int index = Math.max(0,
			Math.min(rank - 1, sorted.size() - 1));
		return sorted.get(index);
	}
	public static final class PoolState {
		final int active;
		final int queue;
		final int largest;
		final int core;
		final int max;
		public PoolState(int active, int queue, int largest, int core, int max) {
			this.active = active;
			this.queue = queue;
			this.largest = largest;
			this.core = core;
			this.max = max;
		}
		/**
		 * Unreadable values come back as -1: all five when there is no pool, and active, queue and
		 * largest when the pool has no executor. Otherwise each value is read live from the
		 * executor.
		 */
		public static PoolState from(ThreadPool threadPool) {
			if (threadPool == null) {
				return new PoolState(-1, -1, -1, -1, -1);
			}
			final ThreadPoolExecutor executor
				= threadPool.executor;
			if (executor == null) {
				return new PoolState(-1, -1, -1,
					threadPool.executor == null ? -1
						: threadPool.executor.getCorePoolSize(),
					threadPool.executor == null ? -1
						: threadPool.executor.getMaximumPoolSize());
			}
			return new PoolState(executor.getActiveCount(),
				executor.getQueue().size(), executor.getLargestPoolSize(),
				executor.getCorePoolSize(), executor.getMaximumPoolSize());
		}
	}
}

/*
 * Runs tasks on a ThreadPoolExecutor and remembers each submitted task's Future so it can be
 * cancelled later. addTask wraps and submits a task and records its Future in futureMap under the
 * caller's task object. removeTask and removeAndCancel drop entries and can cancel them; destroy
 * cancels all of them and shuts the executor down. The static initializer builds two shared pools,
 * a global one and a network one, sized from the processor count.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    public static final ThreadFactoryImpl threadFactory;
    public static ThreadPool instance = null;
    public static ThreadPool networkInstance;
    public ThreadPoolExecutor executor = null;
    /**
     * Maps the task object passed to addTask, not its wrapper, to the Future returned by the
     * executor.
     */
    public ConcurrentHashMap futureMap = new ConcurrentHashMap();
    public TaskCallback taskCallback = new TaskCallback(this);

    public ThreadPool(PoolConfig poolConfig) {
        try {
            // Idle threads are kept for 30 seconds, and allowCoreThreadTimeOut lets core threads
            // expire too, so an idle pool can drop to no threads. If construction throws, executor
            // stays null: addTask then returns false and the other methods skip the executor.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolConfig.corePoolSize, poolConfig.maxPoolSize, 30, TimeUnit.SECONDS, poolConfig.workQueue, poolConfig);
            this.executor = threadPoolExecutor;
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        } catch (Throwable th) {
            ErrorReporter.report(th, "TPool", "ThreadPool");
            th.printStackTrace();
        }
    }

    public static boolean configurePoolSize(ThreadPool pool, int corePoolSize, int maxPoolSize) {
        boolean isConfigured = false;
        // Accepts only sizes from 1 to 32 with core no larger than max; anything else, a null
        // pool, or a missing or shut-down executor returns false.
        if (pool != null && corePoolSize > 0 && maxPoolSize > 0 && corePoolSize <= 32 && maxPoolSize <= 32 && corePoolSize <= maxPoolSize) {
            synchronized(pool) {
                if (corePoolSize > 0 && maxPoolSize > 0 && corePoolSize <= maxPoolSize) {
                    if (pool.executor != null && !pool.executor.isShutdown()) {
                        try {
                            // The maximum is raised first so the core size is never set above it:
                            // from core 2 and max 4, asking for 6 and 8 sets max 6, core 6, then
                            // max 8; asking for 1 and 1 sets core 1, then max 1.
                            if (corePoolSize > pool.executor.getMaximumPoolSize()) {
                                pool.executor.setMaximumPoolSize(corePoolSize);
                            }

                            pool.executor.setCorePoolSize(corePoolSize);
                            if (pool.executor.getMaximumPoolSize() != maxPoolSize) {
                                pool.executor.setMaximumPoolSize(maxPoolSize);
                            }

                            isConfigured = true;
                        } catch (Throwable th) {
                            ErrorReporter.report(th, "TPool", "configurePoolSize");
                        }

                        return isConfigured;
                    }

                    return isConfigured;
                } else {
                    return isConfigured;
                }
            }
        } else {
            return isConfigured;
        }
    }

    public static synchronized ThreadPool getInstance() {
        // Normally already set by the static initializer; otherwise builds a pool whose builder
        // has only the shared thread factory set.
        if (instance == null) {
            PoolConfigBuilder poolConfigBuilder = new PoolConfigBuilder();
            poolConfigBuilder.threadFactory = threadFactory;
            instance = new ThreadPool(poolConfigBuilder.build());
        }
        return instance;
    }

    public final void destroy() {
        ConcurrentHashMap map = this.futureMap;
        try {
            // Each entry's task is cancelled, then its Future; an exception on one entry is
            // printed and the loop moves on to the next entry.
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                BaseTask task = (BaseTask)entry.getKey();
                Future future = (Future)this.futureMap.get(task);

                try {
                    task.cancelTask();
                    if (future != null) {
                        this.cancelFuture(future);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.futureMap.clear();
        } catch (Throwable th) {
            ErrorReporter.report(th, "TPool", "destroy");
            th.printStackTrace();
        }

        if (this.executor != null) {
            this.executor.shutdown();
        }

        this.logPoolStatus();
    }

    public final void cancelFuture(Future future) {
        // true interrupts a task that is running; the remove call takes a task that has not
        // started out of the work queue, since the futures returned by submit are Runnable.
        future.cancel(true);
        if (this.executor != null && future instanceof Runnable) {
            this.executor.remove((Runnable)future);
        }

    }

    public final synchronized void removeTask(BaseTask task, boolean cancel) {
        try {
            // The entry is removed whether or not it is cancelled; the cancel flag only decides
            // whether the Future is stopped as well.
            Future future = (Future)this.futureMap.remove(task);
            if (cancel && future != null) {
                this.cancelFuture(future);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "TPool", "removeQueue");
            th.printStackTrace();
        }

    }

    // Reads the pool statistics; the values are not used.
    public final void logPoolStatus() {
        if (this.executor != null) {
            this.executor.getPoolSize();
            this.executor.getCorePoolSize();
            this.executor.getMaximumPoolSize();
            this.executor.getActiveCount();
            this.executor.getQueue().size();
            this.futureMap.size();
            this.executor.getCompletedTaskCount();
        }

    }

    public final void removeAndCancel(BaseTask task) {
        if (task != null) {
            Future future;
            synchronized(this) {
                // Only the map removal holds the lock; cancelling happens after the lock is
                // released, and only for a task that was still tracked.
                future = (Future)this.futureMap.remove(task);
            }

            if (future != null) {
                task.cancelTask();
                this.cancelFuture(future);
            }
        }

    }

    public final boolean addTask(BaseTask baseTask) {
        BaseTask baseTask2;
        boolean flag;
        if (baseTask != null) {
            // A task that is not already a TaskWrapper is wrapped before it is submitted, but the
            // map key and the duplicate check still use the caller's object.
            if (baseTask instanceof TaskWrapper) {
                baseTask2 = baseTask;
            } else {
                baseTask2 = new TaskWrapper(baseTask);
            }

            if (baseTask2 instanceof TaskWrapper) {
                ((TaskWrapper)baseTask2).delegate.getClass();
            }

            synchronized(this) {
                try {
                    // A task already in futureMap is not submitted again, and addTask returns
                    // false; a failed lookup is reported and treated as absent.
                    boolean containsKey = this.futureMap.containsKey(baseTask);
                    flag = containsKey;
                } catch (Throwable th) {
                    ErrorReporter.report(th, "TPool", "contain");
                    th.printStackTrace();
                    flag = false;
                }
            }

            if (!flag && this.executor != null && !this.executor.isShutdown()) {
                baseTask2.taskCallback = this.taskCallback;
                if (baseTask != baseTask2) {
                    baseTask.taskCallback = this.taskCallback;
                }

                Future submit = null;
                try {
                    if (baseTask2 instanceof TaskWrapper) {
                        System.currentTimeMillis();
                    }

                    submit = this.executor.submit(baseTask2);
                    this.executor.getQueue().size();
                    this.futureMap.size();
                    if (submit == null) {
                        return false;
                    }
                } catch (RejectedExecutionException th) {
                    // A rejected submission is reported and returns false without touching the
                    // map.
                    th.getMessage();
                    this.logPoolStatus();
                    ErrorReporter.report(th, "TPool", "addTask");
                    return false;
                }

                synchronized(this) {
                    try {
                        this.futureMap.put(baseTask, submit);
                    } catch (Throwable th) {
                        ErrorReporter.report(th, "TPool", "addQueue");
                        th.printStackTrace();
                    }
                }

                // The task may finish before its entry is stored, so a Future that is already done
                // is removed at once and does not stay in the map.
                if (submit.isDone()) {
                    this.removeTask(baseTask, false);
                }

                this.logPoolStatus();
                return true;
            }
        }
        return false;
    }

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        threadFactory = new ThreadFactoryImpl();
        // With 8 processors, scaledSize is 16, the network pool gets core 8 and max 16, and the
        // global pool gets core 4 and max 16; with 1 processor, the network pool gets 4 and 4 and
        // the global pool 2 and 2.
        int scaledSize = Math.min(cpuCount * 2, Math.max(8, cpuCount * 4));
        int networkCoreSize = Math.max(4, Math.min(cpuCount, 8));
        int networkMaxSize = Math.max(networkCoreSize, scaledSize);
        int globalCoreSize = Math.max(2, Math.min(cpuCount / 2, 4));
        int globalMaxSize = Math.max(globalCoreSize, scaledSize);
        PoolConfigBuilder globalBuilder = new PoolConfigBuilder();
        globalBuilder.threadFactory = threadFactory;
        globalBuilder.poolName = "amap-global-threadPool";
        if (globalCoreSize <= 0) {
            ExceptionThrower.throwError("corePoolSize  must > 0!");
        } else {
            globalBuilder.corePoolSize = globalCoreSize;
            if (globalMaxSize <= 0) {
                ExceptionThrower.throwError("maxPoolSize  must > 0!");
            } else {
                globalBuilder.maxPoolSize = globalMaxSize;
                instance = new ThreadPool(globalBuilder.build());
                PoolConfigBuilder networkBuilder = new PoolConfigBuilder();
                networkBuilder.threadFactory = threadFactory;
                networkBuilder.poolName = "amap-network-threadPool";
                if (networkCoreSize <= 0) {
                    ExceptionThrower.throwError("corePoolSize  must > 0!");
                } else {
                    networkBuilder.corePoolSize = networkCoreSize;
                    if (networkMaxSize <= 0) {
                        ExceptionThrower.throwError("maxPoolSize  must > 0!");
                    } else {
                        networkBuilder.maxPoolSize = networkMaxSize;
                        // Only the network builder sets a priority; the global builder keeps its
                        // default.
                        networkBuilder.priority = 9;
                        networkInstance = new ThreadPool(networkBuilder.build());
                    }
                }
            }
        }
    }
}

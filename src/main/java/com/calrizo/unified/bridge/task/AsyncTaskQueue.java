/*
 * Runs the tasks for one key one at a time on a daemon worker thread that the first enqueue
 * starts. The worker polls the queue, sets processing and calls Task.execute with this queue as
 * the completion listener. It then waits in short slices until onComplete clears processing,
 * because the work may report back later from another thread. onComplete reports to
 * TaskQueueManager, which may shut the queue down once it is empty and idle, and then notifies on
 * the queue's monitor to wake the worker early. The started flag keeps the worker looping and
 * stops a second worker from being started.
 */
package com.calrizo.unified.bridge.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import android.util.Log;

/**
 * 异步任务队列处理器
 * 每个Key维护一个独立的队列实例
 */
public class AsyncTaskQueue implements TaskCompletionListener {
    /**
     * Used in the worker thread's name and in its error output.
     */
    private final String key;
    private final BlockingQueue<Task> queue;
    private final AtomicBoolean started;
    /**
     * Set when a task starts and cleared by onComplete or by an exception from execute; while it
     * is set the worker takes no other task.
     */
    private final AtomicBoolean processing;
    private Thread worker;
    /**
     * Manager told of each completion; it may shut this queue down.
     */
    private TaskQueueManager listener;

    public AsyncTaskQueue(final String key, final TaskQueueManager listener) {
        this.key = key;
        this.queue = new LinkedBlockingQueue<>();
        this.started = new AtomicBoolean(false);
        this.processing = new AtomicBoolean(false);
        this.listener = listener;
    }

    /**
     * 启动异步任务处理器
     */
    private void startWorker() {
        // compareAndSet lets only one caller start the worker. After shutdown or a worker exit
        // resets started, the next enqueue starts a new thread.
        if (started.compareAndSet(false, true)) {
            worker = new Thread(
                    new QueueWorker(),
                    "AsyncTaskQueue-" + key);
            // A daemon thread, so a worker that is only waiting does not keep the JVM alive.
            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * 任务完成回调实现 - 继承自TaskCompletionListener
     * 
     * @param key       任务key
     * @param taskId    任务ID
     * @param success   是否成功
     * @param result    任务结果
     * @param throwable 异常信息
     */
    @Override
    public void onComplete(String key, String taskId, boolean success, Object result, Throwable throwable) {
        // 重置处理状态
        processing.set(false);

        // The manager is told before the worker is woken, so when this was the last task its idle
        // check already sees processing cleared and an empty queue.
        if (listener != null) {
            listener.onTaskFinished(key, taskId, success, result, throwable);
        }

        // 唤醒等待的线程，让它们重新检查队列
        synchronized (queue) {
            // Ends the worker's timed wait early, so the next task starts without waiting out the
            // timeout.
            queue.notifyAll();
        }
    }

    /**
     * 检查是否正在处理任务
     */
    public boolean isProcessing() {
        return processing.get();
    }

    /**
     * 关闭处理器
     */
    public void shutdown() {
        // Clearing started ends the worker loop, and the interrupt breaks it out of any wait;
        // tasks still queued are dropped.
        started.set(false);
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        queue.clear();
    }

    /**
     * 添加任务到队列
     * 
     * @param task 要执行的任务
     */
    public void enqueue(Task task) {
        if (task == null) {
            Log.e("AsyncTaskQueue", "Task cannot be null");
            return;
        }

        try {
            // put on an unbounded LinkedBlockingQueue does not wait for space. The worker is
            // started only after the task is queued, so its first poll can find it.
            queue.put(task);
            startWorker();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("Interrupted while adding task", e);
        }
    }

    /**
     * 获取队列大小
     */
    public int size() {
        return queue.size();
    }

    /**
     * 任务队列工作线程
     */
    public class QueueWorker implements Runnable {

        private QueueWorker() {
        }

        @Override
        public void run() {
            while (started.get()) {
                try {
                    // 如果当前有任务在执行，等待它完成
                    if (processing.get()) {
                        synchronized (queue) {
                            try {
                                // Re-checking every 100 ms bounds the delay if a wakeup is missed,
                                // for example when onComplete notifies before the worker has begun
                                // to wait.
                                queue.wait(100); // 等待100ms再检查
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                        continue;
                    }

                    // 从队列中获取下一个任务
                    Task task = queue.poll();
                    if (task == null) {
                        synchronized (queue) {
                            try {
                                // enqueue does not notify, so a new task can sit for up to this 1
                                // s wait before the next poll picks it up.
                                queue.wait(1000);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                        continue;
                    }

                    // 标记开始处理
                    processing.set(true);

                    // 执行异步任务
                    task.execute(AsyncTaskQueue.this);

                } catch (Exception e) {
                    // An exception from execute clears processing so the worker moves on; that
                    // task sends no completion report.
                    System.err.println("Error in async task processor for key " + key + ": " + e.getMessage());
                    // 重置处理状态
                    processing.set(false);
                }
            }
            // Reset on every exit, including an interrupt, so a later enqueue can start a fresh
            // worker.
            started.set(false);
        }
    }

}

/*
 * Keeps one AsyncTaskQueue per key in a singleton map, so tasks with the same key run one after
 * another in submission order while different keys run on separate threads. submit creates a key's
 * queue on first use. Each queue calls onTaskFinished after every task, which logs the outcome and
 * removes the queue once it is empty and idle. A later submit for that key then creates a new
 * queue and worker.
 */
package com.calrizo.unified.bridge.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.util.Log;

/**
 * 异步任务队列管理器
 * 根据key管理多个独立的队列处理器
 */
public class TaskQueueManager {
    private static volatile TaskQueueManager instance;
    /**
     * ConcurrentHashMap keeps lookups unlocked, while creation and removal also lock the map so
     * they do not race each other.
     */
    private final Map<String, AsyncTaskQueue> queues;

    private TaskQueueManager() {
        this.queues = new ConcurrentHashMap<>();
        System.out.println("TaskQueueManager initialized as singleton");
    }

    /**
     * Double-checked creation on a volatile field, so only one manager is built even when threads
     * race on first use.
     */
    public static TaskQueueManager getInstance() {
        if (instance == null) {
            synchronized (TaskQueueManager.class) {
                if (instance == null) {
                    instance = new TaskQueueManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提交异步任务到指定key的队列
     * 
     * @param key           队列标识
     * @param taskId        任务唯一标识
     * @param asyncTask     异步任务
     * @param taskListener 任务监听器
     */
    public void submit(final String key, final String taskId, final AsyncTask asyncTask, final TaskListener taskListener) {
        // Invalid input is logged and dropped here, before Task's constructor would throw.
        if (key == null || taskId == null || asyncTask == null) {
            Log.e("TaskQueueManager", "Key, taskId and asyncTask cannot be null");
            return;
        }

        // 创建包含key的Task包装器
        Task task = new Task(key, taskId, asyncTask, taskListener);

        // 获取或创建对应key的队列处理器
        AsyncTaskQueue queue = queues.get(key);
        if (queue == null) {
            synchronized (queues) {
                // Checked again under the lock so two first submits for the same key share one
                // queue.
                queue = queues.get(key);
                if (queue == null) {
                    queue = new AsyncTaskQueue(key, this);
                    queues.put(key, queue);
                }
            }
        }

        // 将任务添加到队列
        queue.enqueue(task);
    }

    /**
     * 任务完成回调
     * 
     * @param key       任务key
     * @param taskId    任务ID
     * @param success   是否成功
     * @param result    任务结果
     * @param throwable 异常信息
     */
    public void onTaskFinished(String key, String taskId, boolean success, Object result, Throwable throwable) {
        if (success) {
            System.out.println("Async task completed - Key: " + key + ", Task: " + taskId + ", Result: " + result);
        } else {
            System.err.println("Async task failed - Key: " + key + ", Task: " + taskId + ", Error: " + throwable.getMessage());
        }

        // Runs after every task; a queue that still has tasks waiting or running is kept.
        cleanupQueue(key);
    }

    /**
     * 清理空闲的队列
     */
    private void cleanupQueue(String key) {
        AsyncTaskQueue queue = queues.get(key);
        // Checked first without the lock to skip locking in the common case, then again under it.
        // Example: key "a" holds one task; when it completes, size is 0 and processing is false,
        // so the queue is shut down and removed.
        if (queue != null && queue.size() == 0 && !queue.isProcessing()) {
            synchronized (queues) {
                queue = queues.get(key);
                if (queue != null && queue.size() == 0 && !queue.isProcessing()) {
                    queue.shutdown();
                    queues.remove(key);
                    System.out.println("Cleaned up empty queue for key: " + key);
                }
            }
        }
    }
}

package com.calrizo.ad.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步任务节流器
 * <p>
 * 该类提供了一个节流机制，用于控制超时回调的调度次数。
 * </p>
 * <p>
 * 主要功能：
 * </p>
 * <ul>
 *   <li>限制可调度的超时回调次数</li>
 *   <li>提供30秒的超时回调机制</li>
 *   <li>使用Handler在主线程执行回调</li>
 * </ul>
 * <p>
 * 使用示例：
 * </p>
 * <pre>
 * TaskThrottle.getInstance().scheduleCallback(new TaskThrottle.TimeoutCallback() {
 *      @Override
 *      public void onTimeout() {
 *          // 处理超时逻辑
 *      }
 * });
 * </pre>
 */
public class TaskThrottle {
    /** 主线程Handler，用于延迟执行超时回调 */
    private final Handler handler;
    /** 可用的任务许可数量，默认为1 */
    private int permits = 1;

    /**
     * 私有构造函数，防止外部直接实例化
     */
    private TaskThrottle() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取TaskThrottle的单例实例
     *
     * @return TaskThrottle实例
     */
    public static TaskThrottle getInstance() {
        return TaskThrottle.InstanceHolder.getInstance();
    }

    /**
     * 检查是否还有可用的任务许可
     *
     * @return true表示有可用许可，false表示没有
     */
    private boolean hasPermits() {
        return permits > 0;
    }

    /**
     * 消费一个任务许可
     * 如果permits变为负数，则重置为0
     */
    private void consumePermit() {
        // permits never drops below 0, and nothing here adds it back. Starting from 1, at most one
        // callback is ever posted for the life of the instance.
        permits -= 1;
        if (permits < 0) {
            permits = 0;
        }
    }

    /**
     * 调度一个超时回调
     * <p>
     * 如果有可用的任务许可，则消费一个许可并调度一个30秒后的超时回调。
     * 回调将在主线程执行。
     * </p>
     *
     * @param callback 超时回调接口
     */
    public void scheduleCallback(TimeoutCallback callback) {
        if (hasPermits()) {
            consumePermit();
            // Runs on the main looper 30000 ms (30 s) later, unless release removes it first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTimeout();
                    }
                }
            }, 30000);
        }
    }

    /**
     * 消费一个任务许可并清除所有待执行的回调
     */
    public void release() {
        consumePermit();
        // A null token removes every pending runnable and message on this handler. Because a
        // permit is also consumed, scheduleCallback posts nothing after this.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 超时回调接口
     */
    public interface TimeoutCallback {
        /**
         * 超时时调用的方法
         */
        void onTimeout();
    }

    /**
     * 静态内部类，用于保存单例实例
     */
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded. Class initialization makes this one instance
         * without locking.
         */
        private static TaskThrottle instance = new TaskThrottle();

        public static TaskThrottle getInstance() {
            return instance;
        }
    }
}

/*
 * Wraps an AsyncTask with its queue key, id and optional TaskListener. execute calls
 * onBeforeExecute and starts the work. When the work reports a result, it calls onSuccess,
 * onCompleted and then the completion listener with success true. Each TaskListener call has its
 * own try, so a hook that throws is logged and the later steps still run.
 */
package com.calrizo.unified.bridge.task;

import android.util.Log;

/**
 * 异步任务包装类，包含外部key、taskId和任务执行逻辑
 */
public class Task {
    private final String key; // 外部传入的key参数
    private final String taskId; // 任务唯一标识
    private final AsyncTask asyncTask;
    private final TaskListener listener;

    public Task(String key, String taskId, AsyncTask asyncTask, TaskListener listener) {
        // A missing key, taskId or asyncTask fails construction with a NullPointerException from
        // throw null; listener may be null.
        if (key == null || taskId == null || asyncTask == null) {
            Log.e("Task", "Key, taskId and asyncTask cannot be null");
            throw null;
        }
        this.key = key;
        this.taskId = taskId;
        this.asyncTask = asyncTask;
        this.listener = listener;
    }

    /**
     * 执行异步任务，通过回调处理结果
     * 
     * @param completionListener 任务完成回调接口
     */
    public void execute(TaskCompletionListener completionListener) {
        if (listener != null) {
            try {
                listener.onBeforeExecute(taskId);
            } catch (Exception e) {
                System.err.println("Error in onBeforeExecute for task " + taskId + ": " + e.getMessage());
            }
        }
        // The completion listener is reached only through this callback, which may run on any
        // thread. Work that never calls onResult leaves its queue marked as processing.
        asyncTask.execute(new ResultCallback() {
            @Override
            public void onResult(String resultTaskId, Object result) {
                if (listener != null) {
                    try {
                        listener.onSuccess(resultTaskId, result);
                    } catch (Exception e) {
                        System.err.println("Error in onSuccess for task " + resultTaskId + ": " + e.getMessage());
                    }
                }
                if (listener != null) {
                    try {
                        listener.onCompleted(resultTaskId);
                    } catch (Exception e) {
                        System.err.println("Error in onCompleted for task " + resultTaskId + ": " + e.getMessage());
                    }
                }
                // 调用完成回调
                if (completionListener != null) {
                    // Reports the id passed back by the work, which may differ from taskId, always
                    // with success true and no throwable.
                    completionListener.onComplete(key, resultTaskId, true, result, null);
                }
            }
        });
    }
}

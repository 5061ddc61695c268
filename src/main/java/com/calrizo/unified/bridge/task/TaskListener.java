/*
 * Per-task hooks: Task calls onBeforeExecute before the work starts, then onSuccess and
 * onCompleted after a result arrives.
 */
package com.calrizo.unified.bridge.task;

public interface TaskListener {
    void onBeforeExecute(String taskId);

    void onSuccess(String taskId, Object result);

    void onCompleted(String taskId);
}

/*
 * Receives the queue key, task id, success flag, result and error once a Task finishes.
 */
package com.calrizo.unified.bridge.task;

public interface TaskCompletionListener {

    void onComplete(String key, String taskId, boolean success, Object result, Throwable throwable);
}

/*
 * Receives the task id and result when an AsyncTask finishes.
 */
package com.calrizo.unified.bridge.task;

public interface ResultCallback {

    void onResult(String taskId, Object result);
}

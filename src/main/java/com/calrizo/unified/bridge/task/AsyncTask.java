/*
 * Unit of asynchronous work that reports its outcome by calling the given ResultCallback.
 */
package com.calrizo.unified.bridge.task;

public interface AsyncTask {

    void execute(ResultCallback callback);
}

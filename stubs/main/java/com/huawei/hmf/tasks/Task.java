// Stand-in for Huawei HMS Core's task (com.huawei.hmf.tasks.Task), which is not served: the answer of an
// in-app purchase call (com.huawei.hms.iap stand-in), handed to its listeners on the main thread, as HMS does.
// The listeners are the app's own copies of HMS's listener interfaces (unnamed.SuccessCallback, FailureListener).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import unnamed.FailureListener;
import unnamed.SuccessCallback;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> succeeded(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<T> addOnSuccessListener(SuccessCallback listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(FailureListener listener) {
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }
}

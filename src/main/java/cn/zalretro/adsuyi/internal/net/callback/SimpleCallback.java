/*
 * Callback that ignores the decoded body: completion comes through onResponseBody and errors
 * through onFailure. Each becomes onComplete or onError, run directly on the main thread or
 * otherwise posted via mainHandler.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

/*只在主线程回调完成或错误码的简单回调*/
public abstract class SimpleCallback extends ResponseCallback {
    public final Handler mainHandler;

    public SimpleCallback() {
        // Bound to the main looper, so instances can be built on any thread.
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public abstract void onError(int code);

    @Override
    public final void onSuccess(String responseData, String x_id) {

    }

    @Override
    public void onResponseBody(String responseBody) {
        boolean mainThread = ADSuyiPackageUtil.isMainThread();
        if (mainThread) {
            onComplete();
        } else {
            if (mainHandler != null) {
                mainHandler.post(new CompleteTask(this));
            }
        }
    }

    public abstract void onComplete();

    @Override
    public final void onFailure(int code, String message) {
        boolean mainThread = ADSuyiPackageUtil.isMainThread();
        if (mainThread) {
            onError(code);
        } else {
            if (mainHandler != null) {
                mainHandler.post(new ErrorPostTask(this, code, message));
            }
        }
    }
}

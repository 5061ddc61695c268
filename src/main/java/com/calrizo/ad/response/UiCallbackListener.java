/*
 * Delivers the outcome of a request whose body is not needed: success always reaches onSuccess
 * through a post to handler, and failure reaches onFailure on the main thread, either directly or
 * through handler.
 */
package com.calrizo.ad.response;

import android.os.Handler;

import com.calrizo.biz.utils.ThreadUtils;

import java.util.List;
import java.util.Map;

public abstract class UiCallbackListener extends ResponseListener {

    private Handler handler;

    public UiCallbackListener(Handler handlerVal) {
        handler = handlerVal;
    }

    /**
     * Left empty, so the response body is ignored.
     */
    @Override
    public void onResponseBody(String data, String msg, Map<String, List<String>> headers) {

    }

    @Override
    public void onRequestSuccess(final String data) {
        // The response data is dropped, and the post happens even when already on the main thread.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess();
                }
            });
        }
    }

    @Override
    public final void onRequestFailed(final int code, final String message) {
        if (ThreadUtils.isMainThread()) {
            onFailure(code, message);
        } else {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(code, message);
                    }
                });
            }
        }
    }

    public abstract void onSuccess();

    public abstract void onFailure(int code, String message);

}

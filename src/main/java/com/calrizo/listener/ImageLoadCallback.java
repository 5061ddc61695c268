/*
 * The outcome of one image load: onSuccess when the picture is ready, onError when it failed or
 * was never started.
 */
package com.calrizo.listener;

public interface ImageLoadCallback {

    void onSuccess();

    void onError();
}

/*
 * Reports how an image load ended: success, or failure with a code and message.
 */
package com.calrizo.biz.listener;

public interface ImageLoadListener {

    void onLoadSuccess();

    void onLoadFailed(int code, String message);
}

/*
 * Runs on the given looper and turns the delayed result messages from SwayLoadingView into
 * listener callbacks.
 */
package com.calrizo.biz.widget.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrizo.core.ad.click.AdClickInfo;

/**
 * Handler for sway interactive view callbacks.
 */
class SwayHandler extends Handler {
    final SwayLoadingView owner;

    public SwayHandler(SwayLoadingView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // result delivered by the timer
            case 2:
                // The callback fires with interaction 5 only if a listener is still set and obj is
                // an AdClickInfo, so a message handled after clearListener is dropped.
                if (owner.listener != null) {
                    if (msg.obj instanceof AdClickInfo) {
                        owner.listener.onAction(owner, 5, (AdClickInfo) msg.obj);
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}

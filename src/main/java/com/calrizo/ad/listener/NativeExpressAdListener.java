package com.calrizo.ad.listener;

import com.calrizo.ad.bean.NativeExpressAdInfo;

import java.util.List;

/**
 * Template (express) native ads arrive as a list; each is rendered by the SDK, which reports a
 * render failure per ad.
 */
public interface NativeExpressAdListener extends AdEventListener<NativeExpressAdInfo> {

    void onAdReceive(List<NativeExpressAdInfo> ads);

    /**
     * Names the failing ad, so the other ads of the list are not affected.
     */
    void onRenderFailed(NativeExpressAdInfo adInfo, int code, String msg);
}

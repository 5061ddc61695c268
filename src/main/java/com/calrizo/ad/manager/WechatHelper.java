/*
 * Checks whether WeChat is installed and launches a mini program through WeChat's open SDK,
 * creating a fresh IWXAPI from the SDK's context on every call. A launch that was sent is recorded
 * in ServiceApi under the ad's key. That record lets the launch later be checked against the app
 * going to the background, the same way deep links are.
 */
package com.calrizo.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import com.calrizo.CalrizoSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini programs for ads that land in one, through WeChat's open SDK.
 */
public class WechatHelper {
    private static volatile WechatHelper instance;

    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null while CalrizoSDK has no context, and both public methods treat that as WeChat
     * being unavailable.
     */
    private IWXAPI api() {
        Context context = CalrizoSDK.getInstance().getContext();
        return context == null ? null : WXAPIFactory.createWXAPI(context, null);
    }

    public boolean isInstalled() {
        IWXAPI api = api();
        return api != null && api.isWXAppInstalled();
    }

    /**
     * True when WeChat took the request; the launch is recorded under the ad's key like a deep
     * link.
     */
    public boolean launch(String wechatId, String wechatPath, String adKey) {
        IWXAPI api = api();
        if (api == null || !api.isWXAppInstalled()) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wechatId;
        // A null or empty path leaves req.path unset rather than sending an empty path.
        if (!TextUtils.isEmpty(wechatPath)) {
            req.path = wechatPath;
        }
        // Always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean sent = api.sendReq(req);
        // State 1 is recorded only when sendReq accepted the request, so a refused request leaves
        // no entry for DeepLinkManager to clear.
        if (sent) {
            ServiceApi.getInstance().putLaunchState(adKey, 1);
        }
        return sent;
    }
}

/*
 * Sends the user from an ad to its target: a deep link into another app, a WeChat launch through
 * WechatHelper, or an in-app detail page, optionally after a confirmation dialog. jumpWithConfirm
 * shows the dialog through showConfirmDialog; on confirmation, handleJumpConfirmed tries the deep
 * link, then WeChat, then the detail activity. jump skips the dialog and the detail-page step.
 * Each successful path records a number per ad key in jumpStates, which getJumpState and
 * hasJumpState read back and remove clears. Both entry points first hand the ad to AdJumpManager.
 */
package com.calrizo.ad.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calrizo.biz.activity.AdDetailActivity;
import com.calrizo.biz.activity.AdDownloadDetailActivity;
import com.calrizo.biz.activity.LandscapeAdDetailActivity;
import com.calrizo.biz.activity.LandscapeAdDownloadDetailActivity;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.utils.UniqueIdUtil;
import com.calrizo.biz.widget.dialog.ConfirmDialog;
import com.calrizo.ad.cache.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告跳转管理器，统一负责广告落地页跳转逻辑和二次确认弹窗
 */
public class LandingPageJumper {

    /**
     * Created lazily by getInstance and holds the only jumpStates map.
     */
    private static LandingPageJumper instance;

    // 记录广告的跳转状态，key 为 adKey
    private final Map<String, Integer> jumpStates = new HashMap<>();

    private LandingPageJumper() {
    }

    /**
     * Records the path taken for an ad key: in this class 2 follows a deep link, 5 a WeChat
     * launch, 3 a download detail page and 0 a plain detail page. A later call overwrites the
     * earlier value.
     */
    public void putJumpState(String adKey, int flowType) {
        if (jumpStates != null) {
            jumpStates.put(adKey, flowType);
        }
    }

    /**
     * Lazily creates the single instance, with a second null check inside the lock.
     */
    public static LandingPageJumper getInstance() {
        if (instance == null) {
            synchronized (AdJumpManager.class) {
                if (instance == null) {
                    instance = new LandingPageJumper();
                }
            }
        }
        return instance;
    }

    /**
     * 广告跳转 - 带二次确认弹窗，确认后根据广告素材执行不同跳转逻辑
     *
     * @param context     上下文，用于启动 Activity
     * @param adData      广告数据
     * @param landingPage 需要跳转的 URL 链接
     * @param view        用于获取弹窗上下文的视图
     */
    public void jumpWithConfirm(Context context, AdData adData, String landingPage, final View view) {
        // Returns without any effect when the ad or context is missing; view must be non-null
        // because its root view supplies the dialog's context.
        if (adData == null || context == null) {
            return;
        }
        // The ad goes to AdJumpManager.addListener before the dialog is shown, as jump also does
        // before jumping.
        AdJumpManager.getInstance().addListener(adData);

        // The dialog is built on the root view's context, while the passed context is kept for
        // starting activities and resolving links.
        View rootView = view.getRootView();
        Context dialogContext = rootView.getContext();
        // An empty app name is passed, so resolveJumpLabel returns an empty label when it finds no
        // target type.
        showConfirmDialog(adData, dialogContext, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(boolean isConfirmed) {
                handleJumpConfirmed(context, adData, landingPage, isConfirmed);
            }
        }, "");
    }

    /**
     * 落地页跳转（直接跳转，不弹窗）
     *
     * @param context     上下文
     * @param adData      广告数据
     */
    public void jump(Context context, AdData adData) {
        // A direct jump tries only the deep link and WeChat; an ad with neither opens nothing and
        // records no state.
        if (adData == null || context == null) {
            return;
        }
        // 确保广告监听已被注册
        AdJumpManager.getInstance().addListener(adData);
        // 直接跳转，不弹确认弹窗
        tryDirectJump(context, adData);
    }

    /**
     * Runs from the dialog callback, or right away from showConfirmDialog when confirmation is
     * turned off. Targets are tried in a fixed order, stopping at the first that succeeds: deep
     * link, WeChat id, then the landing page detail activity. A refusal only logs.
     */
    private void handleJumpConfirmed(Context context, AdData adData, String landingPage, boolean isConfirmed) {
        if (!isConfirmed) {
            LogUtils.info("\u5e94\u7528\u8df3\u8f6c\u4e8c\u6b21\u786e\u8ba4\uff0c\u7528\u6237\u70b9\u51fb\u4e86\u53d6\u6d88");
            return;
        }

        if (adData == null) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750\u4e3a\u7a7a\uff0c\u5e7f\u544a\u7d20\u6750\u53ef\u80fd\u88ab\u63d0\u524d\u91ca\u653e");
            return;
        }
        String adKey = adData.getAdKey();
        String deepLinkUrl = adData.getDeepLinkUrl();
        String wechatId;
        String wechatPath;
        // Missing WeChat info leaves both values null, which jumpWechat rejects as an empty id.
        if (adData.getWechatInfo() != null) {
            wechatId = adData.getWechatInfo().getWechatId();
            wechatPath = adData.getWechatInfo().getWechatPath();
        } else {
            wechatId = null;
            wechatPath = null;
        }

        if (jumpDeepLink(context, deepLinkUrl, adKey)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750deeplink\u6210\u529f");
            putJumpState(adKey, 2);
        } else if (jumpWechat(wechatId, wechatPath, adKey)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750wechatId\u3001wechatPath\u6210\u529f");
            putJumpState(adKey, 5);
        } else if (TextUtils.isEmpty(landingPage)) {
            // Both app targets failed and there is no URL, so nothing opens and no jump state is
            // written.
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750landingPage\u4e3a\u7a7a");
            return;
        } else {
            // isConfirmed is always true at this point and becomes the detail page's jumpable
            // flag.
            startDetailActivity(context, adData, landingPage, isConfirmed);
        }
    }

    /**
     * Picks the label shown in the dialog by the same priority the jump uses. A deep link gives
     * the ad's app name, or a fixed fallback when that is empty. Otherwise a WeChat id counts only
     * if WechatHelper reports WeChat installed. Otherwise a landing page gives a download label
     * when the ad is flagged as a download or the URL contains .apk, and a web label if not. A
     * null ad, or none of these, returns defaultLabel.
     */
    private String resolveJumpLabel(AdData adData, String defaultLabel) {
        if (adData != null) {
            String deeplinkAppName = null;
            if (!TextUtils.isEmpty(adData.getDeepLinkUrl())) {
                deeplinkAppName = adData.getAppName();
                if (TextUtils.isEmpty(deeplinkAppName)) {
                    deeplinkAppName = "\u4e09\u65b9App";
                }
            } else if (adData.getWechatInfo() != null && !TextUtils.isEmpty(adData.getWechatInfo().getWechatId())
                    && WechatHelper.getInstance().isInstalled()) {
                deeplinkAppName = "\u5fae\u4fe1";
            }
            if (!TextUtils.isEmpty(deeplinkAppName)) {
                return deeplinkAppName;
            }

            String landingPage = adData.getLandingPageUrl();
            if (!TextUtils.isEmpty(landingPage)) {
                if (adData.isAppDownload() || (!TextUtils.isEmpty(landingPage) && landingPage.contains(".apk"))) {
                    return "\u5e94\u7528\u4e0b\u8f7d";
                }
                return "\u7f51\u9875";
            }
        }
        return defaultLabel;
    }

    /**
     * -1 marks an ad key with no recorded jump and differs from every value this class stores (0,
     * 2, 3, 5).
     */
    public int getJumpState(String adKey) {
        if (jumpStates.containsKey(adKey)) {
            return jumpStates.get(adKey);
        }
        return -1;
    }

    public boolean hasJumpState(String adKey) {
        return jumpStates.containsKey(adKey);
    }

    public void remove(String adKey) {
        jumpStates.remove(adKey);
    }

    /**
     * With the config switch off, the callback fires at once with true on the caller's thread, so
     * the jump runs before this method returns. With the switch on and a null context, no dialog
     * is shown and the callback is never called.
     */
    public void showConfirmDialog(AdData adData, Context context, ConfirmDialog.ConfirmCallback callback, String appName) {
        AdConfigManager cfg = AdConfigManager.getInstance();
        // 如果开关关闭，直接回调确认
        if (!cfg.isJumpConfirmEnabled()) {
            if (callback != null) {
                callback.onConfirm(true);
            }
            return;
        }

        if (context != null) {
            String jumpLabel = resolveJumpLabel(adData, appName);
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("\u8bf7\u6c42\u8df3\u8f6c " + jumpLabel);
            dialog.setCallback(callback);
            dialog.show();
        }
    }

    /**
     * Repeats the first two steps of handleJumpConfirmed and writes the same states.
     */
    private void tryDirectJump(Context context, AdData adData) {
        if (adData == null) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750\u4e3a\u7a7a\uff0c\u5e7f\u544a\u7d20\u6750\u53ef\u80fd\u88ab\u63d0\u524d\u91ca\u653e");
            return;
        }

        String adKey = adData.getAdKey();
        String deepLinkUrl = adData.getDeepLinkUrl();
        String wechatId;
        String wechatPath;
        if (adData.getWechatInfo() != null) {
            wechatId = adData.getWechatInfo().getWechatId();
            wechatPath = adData.getWechatInfo().getWechatPath();
        } else {
            wechatId = null;
            wechatPath = null;
        }

        if (jumpDeepLink(context, deepLinkUrl, adKey)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750deeplink\u6210\u529f");
            putJumpState(adKey, 2);
        } else if (jumpWechat(wechatId, wechatPath, adKey)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750wechatId\u3001wechatPath\u6210\u529f");
            putJumpState(adKey, 5);
        }
    }

    /**
     * Asks PackageManager whether an activity handles an ACTION_VIEW intent for the URL, limited
     * to default-category matches; a null or empty URL returns false without querying.
     */
    public static boolean canResolveUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = context.getPackageManager();
        return pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Checking resolvability first makes a missing target app fail here with a log; otherwise the
     * result is whatever openDeepLinkWithListener returns, and false sends the caller on to
     * WeChat.
     */
    public boolean jumpDeepLink(Context context, String deeplink, String adKey) {
        if (TextUtils.isEmpty(deeplink)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750deeplink\u4e3a\u7a7a");
            return false;
        }

        if (!canResolveUrl(context, deeplink)) {
            LogUtils.error("\u76ee\u6807\u5e94\u7528\u4e0d\u5b58\u5728");
            return false;
        }

        boolean canOpen = AdJumpManager.getInstance().openDeepLinkWithListener(context, deeplink, adKey);
        if (!canOpen) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750deeplink\u8df3\u8f6c\u5931\u8d25\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\u672a\u5b89\u88c5\u5bf9\u5e94app");
        }
        return canOpen;
    }

    /**
     * WechatHelper.launch does the work; false, including for an empty id, sends the caller on to
     * the next step.
     */
    public boolean jumpWechat(String wechatId, String wechatPath, String adKey) {
        if (TextUtils.isEmpty(wechatId)) {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750wechatId\u4e3a\u7a7a");
            return false;
        }

        WechatHelper wechatHelper = WechatHelper.getInstance();
        if (wechatHelper.launch(wechatId, wechatPath, adKey)) {
            return true;
        } else {
            LogUtils.error("\u843d\u5730\u9875\u8df3\u8f6c\u7d20\u6750wechatId\u8df3\u8f6c\u5931\u8d25\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\u672a\u5b89\u88c5\u5fae\u4fe1");
            return false;
        }
    }

    /**
     * Chooses one of four activities from orientation and download type; if reading the
     * orientation throws, portrait is assumed.
     */
    private void startDetailActivity(Context context, AdData adData, String landingPage, boolean isJumpable) {
        boolean isLandscape = false;
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            // ignore
        }

        // A URL containing .apk counts as a download even when the ad is not flagged as one; for
        // example, a URL ending in /app.apk in landscape opens LandscapeAdDownloadDetailActivity
        // and stores state 3.
        boolean isDownload = adData.isAppDownload() ||
                (!TextUtils.isEmpty(landingPage) && landingPage.contains(".apk"));

        try {
            Intent intent;
            if (isLandscape) {
                if (isDownload) {
                    // The state is written before startActivity, so it stays recorded even when
                    // the launch throws and the exception is caught below.
                    putJumpState(adData.getAdKey(), 3);
                    intent = new Intent(context, LandscapeAdDownloadDetailActivity.class);
                } else {
                    putJumpState(adData.getAdKey(), 0);
                    intent = new Intent(context, LandscapeAdDetailActivity.class);
                }
            } else {
                if (isDownload) {
                    putJumpState(adData.getAdKey(), 3);
                    intent = new Intent(context, AdDownloadDetailActivity.class);
                } else {
                    putJumpState(adData.getAdKey(), 0);
                    intent = new Intent(context, AdDetailActivity.class);
                }
            }
            // The ad object is stored in AdDataCache under a fresh id, and only that id travels in
            // the intent, together with the URL and the jumpable flag.
            String key = UniqueIdUtil.generate();
            AdDataCache.getInstance().put(key, adData);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AdDetailActivity.KEY_DETAIL_KEY, key);
            intent.putExtra(AdDetailActivity.KEY_WEB_URL, landingPage);
            intent.putExtra(AdDetailActivity.KEY_JUMPABLE, isJumpable);
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}

/*
 * Launches deeplink URLs through ACTION_VIEW intents and keeps a map from ad cache key to AdData,
 * so a launch can be reported back to its ad. openDeepLinkWithListener fires the ad's start
 * callback, starts the activity, records the time and sets a launch state in ServiceApi. About 1.5
 * s later, on the main thread, it reports success only if the app is in the background. canLaunch
 * allows one launch per 5 s through the shared lastLaunchTime, unless SdkConfig2 turns
 * interception off or the URL matches a whitelist prefix.
 */
package com.calrizo.ad.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrizo.ad.cache.AdData;
import com.calrizo.biz.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一管理广告点击后在前后台的事件回调
 *
 */
public class AdJumpManager {

    /**
     * 上次使用自定义scheme打开应用的系统时间
     */
    private long lastLaunchTime;

    /**
     * 保存广告唯一id和对应的监听器
     */
    private Map<String, AdData> listeners = new HashMap<>();

    /**
     * Bound to the main looper, so the delayed check runs on the UI thread whatever thread started
     * the launch.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdJumpManager() {
    }

    private static AdJumpManager instance;

    public static AdJumpManager getInstance() {
        if (instance == null) {
            synchronized (AdJumpManager.class) {
                if (instance == null) {
                    instance = new AdJumpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在白名单中跳过防抖
     */
    private boolean isInWhiteList(String launchUrl) {
        // A null or empty URL never matches, so it is intercepted whenever interception is on.
        if (!TextUtils.isEmpty(launchUrl)) {
            List<String> whiteList = SdkConfig2.getInstance().getLaunchWhiteList();
            if (whiteList != null && whiteList.size() != 0) {
                for (int i = 0; i < whiteList.size(); i++) {
                    String url = whiteList.get(i);
                    // Matching is by prefix. Empty entries are skipped because every URL starts
                    // with an empty string.
                    if (!TextUtils.isEmpty(url) && launchUrl.startsWith(url)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * 防抖开关控制
     */
    private boolean needsIntercept(String launchUrl) {
        // With interception off every URL passes, so canLaunch always returns true and
        // openDeepLinkAndRecord never records a time.
        if (!SdkConfig2.getInstance().isLaunchInterceptEnabled()) {
            return false;
        }
        return !isInWhiteList(launchUrl);
    }

    /**
     * 调起deeplink，调起前后台回调该方法
     *
     * @param launchUrl deeplink
     */
    public boolean openDeepLinkWithListener(final Context context, String launchUrl, final String mCacheKey) {
        try {
            // If no ad was added under this key, both callbacks are skipped but the launch still
            // happens.
            final AdData ad = listeners.get(mCacheKey);
            if (ad != null) {
                ad.onDeepLinkStart();
            }
            Uri uri = Uri.parse(launchUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // 记录跳转时间
            recordLaunchTime();
            // State 1 is set before the delayed check and removed inside it whatever the outcome.
            ServiceApi.getInstance().putLaunchState(mCacheKey, 1);
            // After 1500 ms a background state counts as the target app having opened, and only
            // then is success sent; otherwise only a log line is written.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ServiceApi.getInstance().isInBackground(mCacheKey)) {
                        LogUtils.e("当前应用处于后台，deeplink可上报");
                        if (ad != null) {
                            ad.onDeepLinkSuccess();
                        }
                    } else {
                        LogUtils.e("当前应用处于前台，deeplink禁止上报");
                    }
                    ServiceApi.getInstance().removeLaunchState(mCacheKey);
                }
            }, 1500);

            return true;
        } catch (Exception e) {
            // Any exception, such as a null context or no activity for the URI, returns false; the
            // start callback may already have fired, and no time is recorded.
            return false;
        }
    }

    /**
     * 调起deeplink，需要防抖时记录调起时间
     *
     * @param launchUrl deeplink
     */
    public boolean openDeepLinkAndRecord(Context context, String launchUrl) {
        try {
            Uri uri = Uri.parse(launchUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // The time is stored only after startActivity succeeds and only for URLs that
            // canLaunch would throttle; this method itself never refuses.
            if (needsIntercept(launchUrl)) {
                // 记录跳转时间
                recordLaunchTime();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 调起deeplink
     */
    public boolean openDeepLink(Context context, String launchUrl) {
        if (context == null || TextUtils.isEmpty(launchUrl)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(launchUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 移除广告的监听器
     *
     * @param uniqueId 广告唯一标示
     */
    public void removeListener(String uniqueId) {
        // Resetting to 0 makes the next canLaunch delta far above 5000, so the throttle clears
        // along with the listener.
        lastLaunchTime = 0;
        // 从集合中直接移除
        try {
            listeners.remove(uniqueId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is keyed by the cache key from addListener, so the argument must be that key.
     */
    public AdData getListener(String deeplinkUrl) {
        return listeners.get(deeplinkUrl);
    }

    /**
     * 添加广告点击跳转监听器
     */
    public void addListener(AdData ad) {
        if (ad != null) {
            // An ad with the same cache key replaces the earlier one.
            listeners.put(ad.getCacheKey(), ad);
        }
    }


    /**
     * Unknown keys are ignored; a known key gets the start callback, as at launch.
     */
    public void notifyPaused(String uniqueId) {
        try {
            AdData ad = listeners.get(uniqueId);
            if (ad != null) {
                ad.onDeepLinkStart();
            }
        } catch (Exception ignored) {
        }
    }

    public void notifyResumed(String uniqueId) {
        try {
            AdData ad = listeners.get(uniqueId);
            if (ad != null) {
                ad.onDeepLinkSuccess();
            }
        } catch (Exception ignored) {
        }
    }

    private void recordLaunchTime() {
        lastLaunchTime = System.currentTimeMillis();
    }

    /**
     * 检查当前是否可以调起跳转
     */
    public boolean canLaunch(String url) {
        // Example: last launch at 10000 ms, so a call at 14000 gives a delta of 4000 and is
        // refused with no update. A call at 15001 is allowed and stores 15001. While
        // lastLaunchTime is 0, the first call passes.
        if (needsIntercept(url)) {
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - lastLaunchTime;
            // 如果调起间隔大于5s，允许后续的自定义scheme调起
            if (delta <= 5000) {
                return false;
            } else {
                recordLaunchTime();
            }
        }
        return true;
    }
}

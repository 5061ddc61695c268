/*
 * Loads one or two splash ads and shows them through one listener, so that a second ad that has
 * already loaded can replace the first one on a timer. loadOnly resets the state for a new load
 * and reads the strategy for the position to set adCount. It then creates that many inner
 * ADSuyiSplashAd objects, each with a listener that records the ads it receives in adInfoMap and
 * forwards each event type to adListener at most once per load. showSplash shows the ad mapped to
 * currentAdInfo and posts two delayed tasks. checkRunnable, posted after timeout, calls showNextAd
 * to switch to another loaded ad. timeoutRunnable, posted later, closes the ad as a fallback.
 * showState moves from 0 to 1 to 2 as the ad is shown and then switched.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.core.manager.StrategyManager;
import cn.zalretro.adsuyi.core.strategy.AdStrategy;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>开屏广告类</p>
 */
public class ADSuyiSplashAd2 extends ADSuyiAd<ADSuyiSplashAdListener> {

    /**
     * Parent layout for the splash. It is set by the deprecated constructors or by
     * showSplash(ViewGroup), and showNextAd shows the replacement ad into it.
     */
    public ViewGroup container;
    /**
     * Set by the deprecated loadAd so that the first onAdReceive calls showSplash(container) and
     * then clears the flag.
     */
    public boolean showWhenReady;
    /**
     * Copied from the strategy's expired time only when that time is between 1 and 4999. It is the
     * delay before checkRunnable runs and is added to the fallback close delay when two ads are
     * requested.
     */
    public long timeout;
    public boolean splashShown;
    /**
     * Set the first time showNextAd runs, so the ad is switched at most once per load. loadOnly
     * resets it.
     */
    public boolean switching;
    public String onlySupportPlatform;
    public ADSuyiExtraParams extraParams;
    public boolean immersive;
    /**
     * Inner ads created by loadOnly. They are released and dropped on the next loadOnly and on
     * release.
     */
    public ArrayList splashAds;
    /**
     * A new object is created on each loadOnly, so receive, expose, click, skip and close are each
     * forwarded once per load. After release it is null, and the checks then let every event
     * through.
     */
    public ListenerStatus listenerStatus;
    public ADSuyiSplashAdListener adListener;
    public ADSuyiAdInfo currentAdInfo;
    /**
     * Maps each received ADSuyiAdInfo to the inner ad that produced it. Because it is a HashMap,
     * the next ad is whichever key its iterator returns first, not the one that arrived first.
     */
    public HashMap adInfoMap;
    public AdStrategy adStrategy;
    /**
     * Number of inner ads requested by loadOnly, either 1 or 2.
     */
    public int adCount = 1;
    /**
     * Counts onAdFailed calls from all inner ads in the current load. loadOnly resets it to zero.
     */
    public int failCount = 0;
    /**
     * 0 means the ad has not been shown yet, 1 means showSplash showed the first ad, and 2 means
     * showNextAd showed a replacement.
     */
    public int showState = 0;

    /**
     * 注意，请使用 {@link #ADSuyiSplashAd2(Activity)}
     *
     * @param fragment 广告Fragment
     * @param container 开屏广告父布局容器
     */
    @Deprecated
    public ADSuyiSplashAd2(@NonNull Fragment fragment, @NonNull ViewGroup container) {
        super(fragment);
        this.container = container;
    }

    /**
     * 注意，请使用 {@link #ADSuyiSplashAd2(Activity)}
     *
     * @param activity 广告Activity
     * @param container 开屏广告父布局容器
     */
    @Deprecated
    public ADSuyiSplashAd2(@NonNull Activity activity, @NonNull ViewGroup container) {
        super(activity);
        this.container = container;
    }

    /**
     * <p>带有activity参数的构造方法</p>
     *
     * @param activity 广告Activity
     */
    public ADSuyiSplashAd2(@NonNull Activity activity) {
        // Without a container, showSplash() reports -20130. Use showSplash(ViewGroup) to pass the
        // parent layout.
        super(activity);
    }

    /**
     * <p>带有fragment参数的构造方法，注意，需要使用{@link #showSplash(ViewGroup)} 展示</p>
     *
     * @param fragment 广告Fragment
     */
    public ADSuyiSplashAd2(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Deprecated
    public void setSkipView(View skipView) {
        setSkipView(skipView, 0);
    }

    @Deprecated
    public void setSkipView(View skipView, long skipButtonTime) {
        // A non-null skip view is only hidden. Nothing here attaches it to the splash.
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnlySupportPlatform(String onlySupportPlatform) {
        this.onlySupportPlatform = onlySupportPlatform;
    }

    @Override
    public String getAdType() {
        return "splashad";
    }

    @Deprecated
    @Override
    public void loadAd(String posId) {
        // The first received ad is shown immediately into container, so container must come from a
        // deprecated constructor.
        showWhenReady = true;
        loadOnly(posId);
    }

    public void loadOnly(String posId) {

        // Pending fallback and switch tasks from an earlier load are cancelled before the fields
        // they read are reset.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        clearMainCallbacks();

        // Inner ads from an earlier load are released and dropped before new ones are created.
        if (splashAds != null) {
            for (Object ad : splashAds) {
                ((ADSuyiSplashAd) ad).release();
            }
            splashAds.clear();
        }
        if (adInfoMap != null) {
            adInfoMap.clear();
        }

        listenerStatus = new ListenerStatus();
        currentAdInfo = null;
        showState = 0;
        failCount = 0;
        switching = false;

        // With expiredTime 3000, a nonzero ratio, platforms present and multiple ads, timeout
        // becomes 3000 and adCount becomes 2. An expiredTime of 0 or 5000 gives adCount 1 and
        // leaves timeout unchanged.
        adStrategy = StrategyManager.getInstance().getStrategy(posId);
        if (adStrategy == null) {//没有获取到策略，默认只请求一次
            adCount = 1;
        } else {
            long expiredTime = adStrategy.getExpiredTime();

            //时间不在有效范围内，默认只请求一次
            if (expiredTime <= 0 || expiredTime >= 5000) {
                adCount = 1;
            } else {
                timeout = expiredTime;

                //此策略的平台请求比例为0，只请求一次
                if (adStrategy.isRatioZero()) {
                    adCount = 1;
                } else {
                    // refreshPlatforms runs only on this branch, before hasNoPlatform and
                    // hasMultipleAds are checked.
                    adStrategy.refreshPlatforms();
                    //无广告平台，请求一次
                    if (adStrategy.hasNoPlatform()) {
                        adCount = 1;
                    } else {
                        //至少有两条广告，则拉取额外一条广告
                        if (adStrategy.hasMultipleAds()) {
                            adCount = 2;
                        } else {
                            adCount = 1;
                        }
                    }
                }
            }

        }

        // Each inner ad gets the same immersive, platform and extra-param settings. Its listener
        // captures adSuyiSplashAd, so every callback can tell which inner ad raised it.
        for (int i = 0; i < adCount; i++) {
            ADSuyiSplashAd adSuyiSplashAd = new ADSuyiSplashAd(getActivity());
            if (splashAds == null) {
                splashAds = new ArrayList();
            }
            splashAds.add(adSuyiSplashAd);
            adSuyiSplashAd.setImmersive(immersive);
            adSuyiSplashAd.setOnlySupportPlatform(onlySupportPlatform);
            adSuyiSplashAd.setLocalExtraParams(extraParams);
            adSuyiSplashAd.setListener(new ADSuyiSplashAdListener() {

                @Override
                public void onReward(ADSuyiAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onReward(adInfo);
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    if (adListener != null) {
                        adListener.onADTick(millisUntilFinished);
                    }
                }

                @Override
                public void onAdReceive(ADSuyiAdInfo info) {
                    // The map is created on the first receive and cleared, not replaced, on later
                    // loads.
                    if (adInfoMap == null) {
                        adInfoMap = new HashMap();
                    }
                    adInfoMap.put(info, adSuyiSplashAd);

                    // Only the first received ad is passed on; a later one becomes currentAdInfo
                    // only when no current ad is left, otherwise it stays in adInfoMap.
                    if (listenerStatus != null && listenerStatus.isAdReceive()) {
                        if (currentAdInfo == null) {
                            currentAdInfo = info;
                        }
                        return;
                    } else if (listenerStatus != null) {
                        listenerStatus.setAdReceive(true);
                    }

                    currentAdInfo = info;
                    if (adListener != null) {
                        adListener.onAdReceive(info);
                    }
                    //如果收到广告之后还需要立刻展示
                    if (showWhenReady) {
                        showSplash(container);
                        showWhenReady = false;
                    }
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo info) {
                    // After a switch, the replacement ad's exposure is not forwarded again,
                    // because the flag was already set for the first ad.
                    if (listenerStatus != null && listenerStatus.isAdExpose()) {
                        return;
                    } else if (listenerStatus != null) {
                        listenerStatus.setAdExpose(true);
                    }

                    if (adListener != null) {
                        adListener.onAdExpose(info);
                    }
                }


                @Override
                public void onAdClose(ADSuyiAdInfo info) {
                    // Closing goes through closeAd, which cancels both timers and forwards the
                    // close at most once.
                    closeAd(info);
                }

                @Override
                public void onAdClick(ADSuyiAdInfo info) {
                    // A click cancels the switch task and the fallback close, so a clicked ad is
                    // neither replaced nor closed by a timer.
                    clearMainCallbacks();
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }

                    if (listenerStatus != null && listenerStatus.isAdClick()) {
                        return;
                    } else if (listenerStatus != null) {
                        listenerStatus.setAdClick(true);
                    }

                    if (adListener != null) {
                        adListener.onAdClick(info);
                    }
                }

                @Override
                public void onAdFailed(ADSuyiError error) {
                    // The count rises even when no listener is set, so later failures still
                    // compare against adCount correctly.
                    failCount++;

                    if (adListener == null) {
                        return;
                    }

                    try {
                        // A null error is reported to the listener as -20131 through reportError,
                        // which also cancels both timers.
                        if (error == null) {
                            reportError(-20131, "开屏广告错误信息为空");
                            return;
                        }
                        ADSuyiLogUtil.d(error.toString());

                        //广告只有1条，或者所有广告已经经过一次失败
                        if (adCount == 1 || failCount == adCount) {
                            clearMainCallbacks();
                            if (timeoutHandler != null) {
                                timeoutHandler.removeCallbacksAndMessages(null);
                            }
                            if (adListener != null) {
                                adListener.onAdFailed(error);
                            }
                            return;
                        } else if (adInfoMap == null || (adInfoMap.size() > 0 && !adInfoMap.containsValue(adSuyiSplashAd))) {
                            return;
                        }

                        // A failed backup ad is dropped so it is never switched to.
                        if (currentAdInfo != null && adInfoMap.get(currentAdInfo) != adSuyiSplashAd) {
                            adInfoMap.values().remove(adSuyiSplashAd);
                            return;
                        }

                        //展示中失败时，有其它广告则切换到下一个广告
                        if (showState == 1) {
                            // A size above 1 means a backup ad is held, so showNextAd can replace
                            // the failing ad.
                            if (adInfoMap != null && adInfoMap.size() > 1) {
                                showNextAd();
                            } else {
                                clearMainCallbacks();
                                if (timeoutHandler != null) {
                                    timeoutHandler.removeCallbacksAndMessages(null);
                                }
                                if (adListener != null) {
                                    adListener.onAdFailed(error);
                                }
                            }
                        } else if (showState == 2) {
                            //已切换过广告时直接关闭
                            if (currentAdInfo != null) {
                                // Closing uses the same path as onAdClose, so the close is
                                // forwarded at most once.
                                closeAd(currentAdInfo);
                            } else {
                                reportError(-20132, "开屏广告对象为空");
                            }
                        } else if (showState == 0) {
                            // The failed current ad is dropped before showing; another received ad
                            // takes its place.
                            adInfoMap.remove(currentAdInfo);
                            // The next current ad is the first key the HashMap returns, or null
                            // when no received ad remains.
                            Iterator<ADSuyiAdInfo> it = adInfoMap.keySet().iterator();
                            currentAdInfo = it.hasNext() ? it.next() : null;
                        }

                    } catch (Exception e) {
                        reportError(-20126, "开屏广告出现未知异常");
                    }
                }

                @Override
                public void onAdSkip(ADSuyiAdInfo info) {
                    // A skip cancels only the pending switch. The fallback close stays posted on
                    // timeoutHandler.
                    clearMainCallbacks();

                    if (listenerStatus != null && listenerStatus.isAdSkip()) {
                        return;
                    } else if (listenerStatus != null) {
                        listenerStatus.setAdSkip(true);
                    }

                    if (adListener != null) {
                        adListener.onAdSkip(info);
                    }
                }

            });
            adSuyiSplashAd.loadOnly(posId);
        }

    }


    /**
     * <p>展示广告</p>
     *
     * <p>展示开屏广告，请在回调中onADReceive后展示。</p>
     */
    public void showSplash() {
        // The ad counts as not ready when nothing has been received. This is reported as -20123
        // instead of showing.
        if ((currentAdInfo == null && adInfoMap == null)
                || (adInfoMap.size() == 0)) {
            reportError(-20123, "广告还未准备好，请在onAdReceive回调后再展示广告");
            return;
        }

        // The container must exist and be VISIBLE. Otherwise -20130 is reported and nothing is
        // shown.
        if (container == null || container.getVisibility() != View.VISIBLE) {
            reportError(-20130, "开屏父布局为空或不可见");
            return;
        }

        // The inner ad to show is the one mapped to currentAdInfo. A missing mapping is reported
        // as not ready.
        ADSuyiSplashAd adSuyiSplashAd = (ADSuyiSplashAd) adInfoMap.get(currentAdInfo);
        if (adSuyiSplashAd == null) {
            reportError(-20123, "广告还未准备好，请在onAdReceive回调后再展示广告");
            return;
        }

        //避免重复调用
        if (splashShown) {
            ADSuyiLogUtil.d("已经调用展示，请勿重复调用");
            return;
        }

        // The flag and showState are set before showing, so a second call is ignored and
        // onAdFailed treats later failures as failures during showing.
        splashShown = true;
        showState = 1;
        adSuyiSplashAd.showSplash(container);

        //展示超时后兜底关闭广告
        if (timeoutHandler != null && timeoutRunnable != null) {
            if (adCount == 1) {
                timeoutHandler.postDelayed(timeoutRunnable, 5500);
            } else {
                timeoutHandler.postDelayed(timeoutRunnable, 5500 + timeout);
            }
        }

        // The switch check is posted only when timeout is positive. A zero timeout means no switch
        // is ever scheduled.
        if (mainHandler != null && timeout > 0) {
            mainHandler.postDelayed(checkRunnable, timeout);
        }
    }

    /**
     * <p>展示广告</p>
     *
     * <p>展示开屏广告，请在回调中onADReceive后展示。</p>
     *
     * @param container 开屏广告父布局
     */
    public void showSplash(ViewGroup container) {
        if ((currentAdInfo == null && adInfoMap == null)
                || (adInfoMap.size() == 0)) {
            reportError(-20123, "广告还未准备好，请在onAdReceive回调后再展示广告");
            return;
        }
        if (container == null || container.getVisibility() != View.VISIBLE) {
            reportError(-20130, "开屏父布局为空或不可见");
            return;
        }

        // The container is stored only after the checks pass, and showNextAd later uses it for the
        // replacement ad.
        this.container = container;
        ADSuyiSplashAd adSuyiSplashAd = (ADSuyiSplashAd) adInfoMap.get(currentAdInfo);
        if (adSuyiSplashAd == null) {
            reportError(-20123, "广告还未准备好，请在onAdReceive回调后再展示广告");
            return;
        }
        //避免重复调用
        if (splashShown) {
            ADSuyiLogUtil.d("已经调用展示，请勿重复调用");
            return;
        }

        splashShown = true;
        showState = 1;
        adSuyiSplashAd.showSplash(container);

        //展示超时后兜底关闭广告
        if (timeoutHandler != null && timeoutRunnable != null) {
            if (adCount == 1) {
                timeoutHandler.postDelayed(timeoutRunnable, 5500);
            } else {
                timeoutHandler.postDelayed(timeoutRunnable, 5500 + timeout);
            }
        }

        if (mainHandler != null && timeout > 0) {
            mainHandler.postDelayed(checkRunnable, timeout);
        }
    }

    /**
     * <p>是否请求沉浸式模板</p>
     *
     * @param immersive 沉浸式
     */
    public void setImmersive(boolean immersive) {
        // Read only when loadOnly creates the inner ads, so it must be set before loading.
        this.immersive = immersive;
    }

    /**
     * <p>设置额外参数</p>
     *
     * @param extraParams 额外参数
     */
    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        // Passed to each inner ad at creation in loadOnly. Setting it after loading has no effect
        // on ads already requested.
        this.extraParams = extraParams;
    }

    /**
     * <p>监听广告事件</p>
     *
     * @param listener 广告回调
     */
    @Override
    public void setListener(ADSuyiSplashAdListener listener) {
        // Inner listeners read this field at each event, so replacing it takes effect for events
        // raised afterwards.
        this.adListener = listener;
    }

    /**
     * <p>释放资源</p>
     */
    @Override
    public void release() {
        // Release cancels both timers, releases every inner ad and drops the maps. A later
        // loadOnly recreates what it needs.
        clearMainCallbacks();

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        if (splashAds != null) {
            for (Object ad : splashAds) {
                ((ADSuyiSplashAd) ad).release();
            }
            splashAds.clear();
            splashAds = null;
        }

        if (adInfoMap != null) {
            adInfoMap.clear();
            adInfoMap = null;
        }

        currentAdInfo = null;

        listenerStatus = null;
    }

    /**
     * mainHandler carries only checkRunnable, so clearMainCallbacks cancels the switch without
     * touching the fallback close on timeoutHandler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            //一次拉取多个广告时：
            //如果存在两个及其以上广告对象则需要切换广告
            if (adInfoMap != null && adInfoMap.size() >= 2) {
                showNextAd();
                return;
            }
        }
    };

    public final void clearMainCallbacks(){
        if (mainHandler != null){
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void showNextAd() {
        // Together with the flag set next, this makes every call after the first a no-op until
        // loadOnly resets switching.
        if (switching) {
            return;
        }
        switching = true;
        clearMainCallbacks();
        //关闭当前广告
        if (currentAdInfo != null && adInfoMap != null && adInfoMap.size() >= 2) {
            try {
                ADSuyiSplashAd oldAd = (ADSuyiSplashAd) adInfoMap.get(currentAdInfo);
                if (oldAd != null) {
                    ADSuyiViewUtil.removeSelfFromParent(oldAd.getContainer());
                    oldAd.release();
                }
            } catch (Exception e) {
                reportError(-20124, "开屏广告出现未知异常");
            }
        }
        //展示下一个广告
        if (currentAdInfo == null || adInfoMap == null || adInfoMap.size() < 2) {
            return;
        }
        // With a map of {A: ad1, B: ad2} and current A, A is removed, B becomes current, and ad2
        // is shown with showState 2.
        adInfoMap.remove(currentAdInfo);

        try {
            Iterator<ADSuyiAdInfo> it = adInfoMap.keySet().iterator();
            // At least one key remains here, because the map held two or more entries before one
            // was removed.
            currentAdInfo = it.next();
            ADSuyiSplashAd newAd = (ADSuyiSplashAd) adInfoMap.get(currentAdInfo);
            if (newAd != null) {
                showState = 2;
                newAd.showSplash(container);
            }
        }catch (Exception e) {
            reportError(-20125, "开屏广告出现未知异常");
        }
    }

    /**
     * Every reported error cancels both timers before it is forwarded, so no switch or close
     * follows a failure reported this way.
     */
    public final void reportError(int code, String error) {
        ADSuyiError adapterError = new ADSuyiError(code, error);
        clearMainCallbacks();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (adListener != null) {
            adListener.onAdFailed(adapterError);
        }
    }

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // When an ad is current, the timeout ends as a normal close. Otherwise it is reported
            // as error -20133.
            if (currentAdInfo != null) {
                closeAd(currentAdInfo);
            } else {
                reportError(-20133, "开屏广告展示超时");
            }
        }
    };

    /**
     * Both timers are cancelled on every call. A null adInfo still marks the close as done but
     * forwards nothing to the listener.
     */
    public final void closeAd(ADSuyiAdInfo adInfo) {
        clearMainCallbacks();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        if (listenerStatus != null && listenerStatus.isAdClose()) {
            return;
        } else if (listenerStatus != null) {
            listenerStatus.setAdClose(true);
        }

        if (adListener != null) {
            if (adInfo != null) {
                adListener.onAdClose(adInfo);
            }
        }
    }
}

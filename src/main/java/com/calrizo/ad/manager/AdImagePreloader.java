/*
 * Tracks the preload state of each image URL and passes one preload result to every listener
 * waiting on that URL. requestImage registers a listener, and the first caller to put state 1 for
 * a URL starts the preload through the SDK image loader. The loader's callback writes state 2 or
 * -1 and then drains that URL's listener list through notifySuccess or notifyError. loadImage only
 * answers from the existing state, joining the wait list while a load is in progress. Both
 * concurrent maps are shared by all callers, and removeImage resets a URL in both.
 */
package com.calrizo.ad.manager;

import android.text.TextUtils;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.listener.ImageLoadListener;
import com.calrizo.listener.ImageLoadCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片预加载管理器
 */
public class AdImagePreloader {

    /**
     * volatile so that the double-checked lazy creation in getInstance hands a fully built
     * instance to other threads.
     */
    private static volatile AdImagePreloader sInstance;

    // Map<imageUrl, List<callback>>
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<ImageLoadListener>> listeners = new ConcurrentHashMap<>();

    // Map<imageUrl, loadState> loadState: 1:加载中，2:加载成功，-1:加载失败
    private final ConcurrentHashMap<String, Integer> loadStates = new ConcurrentHashMap<>();

    private AdImagePreloader() {
    }

    public static AdImagePreloader getInstance() {
        if (sInstance == null) {
            synchronized (AdImagePreloader.class) {
                if (sInstance == null) {
                    sInstance = new AdImagePreloader();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据当前预加载状态回调结果，加载中时注册回调等待加载完成
     *
     * @param imageUrl 图片地址
     * @param callback 加载回调
     */
    public void loadImage(String imageUrl, ImageLoadListener callback) {
        // A null listener is dropped without any effect, since there is nothing to report to.
        if (callback == null) {
            return;
        }
        // An empty or null URL is reported at once with code -3025, the same code requestImage
        // uses for this case.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onLoadFailed(-3025, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u4e3a\u7a7a");
            return;
        }
        Integer loadState = loadStates.get(imageUrl);
        // No recorded state means the URL was never requested or was cleared by removeImage; this
        // path reports success straight away and loads nothing.
        if (loadState == null) {
            callback.onLoadSuccess();
            return;
        }

        switch (loadState) {
            case 1: // 加载中
                // Joins the wait list the same way requestImage does: putIfAbsent keeps one list
                // per URL, and if another thread installed a list first, that list is used instead
                // of the new one.
                CopyOnWriteArrayList<ImageLoadListener> callbacks = listeners.get(imageUrl);
                if (callbacks == null) {
                    callbacks = new CopyOnWriteArrayList<>();
                    final CopyOnWriteArrayList<ImageLoadListener> listenerList =
                            listeners.putIfAbsent(imageUrl, callbacks);
                    if (listenerList != null) {
                        callbacks = listenerList;
                    }
                }
                callbacks.add(callback);
                // The preload may have finished and drained its list before the add; the state it
                // wrote first then answers the callback here.
                Integer finalState = loadStates.get(imageUrl);
                // With state still 1, the listener stays in the list until the preload callback
                // drains it.
                if (finalState != null && finalState == 2) {
                    notifySuccess(imageUrl);
                } else if (finalState != null && finalState == -1) {
                    notifyError(imageUrl);
                }
                break;

            case 2: // 已加载 成功
                // The image already loaded, so the listener is answered at once without touching
                // the wait list.
                callback.onLoadSuccess();
                break;

            case -1:   //加载失败
                callback.onLoadFailed(-3024, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
                break;
            // Any state value other than 1, 2 or -1 is reported like a failure, with code -3024.
            default:
                callback.onLoadFailed(-3024, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
                break;
        }
    }

    /**
     * 开始加载图片，并注册图片加载监听器
     *
     * @param imageUrl 图片地址
     * @param callback 加载回调
     */
    public void requestImage(String imageUrl, ImageLoadListener callback) {
        if (callback == null) {
            return;
        }
        // Same guard as loadImage: an empty URL fails with -3025 before either map is touched.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onLoadFailed(-3025, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u4e3a\u7a7a");
            return;
        }
        // 1. 注册回调
        final CopyOnWriteArrayList<ImageLoadListener> existing = listeners.get(imageUrl);
        CopyOnWriteArrayList<ImageLoadListener> callbacks = existing;

        // Creates the URL's wait list if none exists; putIfAbsent decides between racing callers,
        // and a losing caller adds to the winner's list, so all listeners of one URL share one
        // list.
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
            final CopyOnWriteArrayList<ImageLoadListener> listenerList =
                    listeners.putIfAbsent(imageUrl, callbacks);
            if (listenerList != null) {
                callbacks = listenerList;
            }
        }
        // The listener is registered before the state is read, so a preload that finishes in
        // between either finds it in the list or leaves state 2 or -1 for the checks below.
        callbacks.add(callback);
        // 2. 根据现有状态返回结果
        // 2.1 先获取当前状态
        Integer currentState = loadStates.get(imageUrl);
        // 2.2 如果状态明确，直接返回结果
        if (currentState != null) {
            // A known result drains the whole list, answering this listener and any others still
            // registered for the URL.
            if (currentState == 2) {
                notifySuccess(imageUrl);
                return;
            } else if (currentState == -1) {
                notifyError(imageUrl);
                return;
            } else if (currentState == 1) {
                return; // 加载中，已注册回调，等待即可
            }
        }

        // 2.3 如果状态未知，尝试原子性地更新状态到"加载中"(1)
        Integer previousState = loadStates.putIfAbsent(imageUrl, 1);
        // 2.4 如果原子操作成功，开始加载图片
        if (previousState == null) {
            // 状态已更新为1，开始加载图片
            preloadImage(imageUrl);
            // Only the caller whose putIfAbsent found no state gets here, so concurrent requests
            // for one URL start a single preload; the loader callback answers the list later.
            return;
        }

        // 2.5 如果状态在获取currentState和原子操作之间被改变，重新检查状态并返回结果
        if (previousState == 2) {
            // Another caller set the state between the read and putIfAbsent; 2 or -1 drains the
            // list here, while 1 leaves this listener to that caller's preload.
            notifySuccess(imageUrl);
        } else if (previousState == -1) {
            notifyError(imageUrl);
        }
    }

    /**
     * 异步预加载图片
     *
     * @param imageUrl 图片地址
     */
    private void preloadImage(final String imageUrl) {
        // Each loader callback writes the final state before draining the list, so a listener
        // added after the drain can see 2 or -1 and answer itself in loadImage or requestImage.
        CalrizoSDK.getInstance().getImageLoader().preloadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onError() {
                // 加载失败
                loadStates.put(imageUrl, -1);
                notifyError(imageUrl);
            }

            @Override
            public void onSuccess() {
                // 加载成功
                loadStates.put(imageUrl, 2);
                notifySuccess(imageUrl);
            }
        });
    }

    /**
     * The list is removed from the map before iterating, so each drain answers a registered
     * listener at most once and later registrants start a fresh list; null entries are skipped.
     */
    private void notifySuccess(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            final CopyOnWriteArrayList<ImageLoadListener> callbacks = listeners.remove(imageUrl);
            if (callbacks != null) {
                for (ImageLoadListener callback : callbacks) {
                    if (callback != null) {
                        callback.onLoadSuccess();
                    }
                }
            }
        }
    }

    /**
     * Works like notifySuccess but reports code -3024 to every listener removed for the URL.
     */
    private void notifyError(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            final CopyOnWriteArrayList<ImageLoadListener> callbacks = listeners.remove(imageUrl);
            if (callbacks != null) {
                for (ImageLoadListener callback : callbacks) {
                    if (callback != null) {
                        callback.onLoadFailed(-3024, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
                    }
                }
            }
        }
    }

    /**
     * 清除指定URL的预加载状态
     *
     * @param imageUrl 图片地址
     */
    public void removeImage(String imageUrl) {
        // Clearing both maps returns the URL to the never-requested state: loadImage then answers
        // success at once, and the next requestImage starts a new preload. Listeners still waiting
        // are dropped without a callback.
        if (!TextUtils.isEmpty(imageUrl)) {
            listeners.remove(imageUrl);
            loadStates.remove(imageUrl);
        }
    }
}

/*
 * Shows a refreshing ad inside a caller-supplied container. The constructor clears the container
 * and records its pixel size on the first global layout pass. The setters only store display
 * options, which are read each time initAdInfo builds a SuspendAdImpl and a SuspendAdView, renders
 * it, and hands it to the presenter. createHandler creates that presenter and looks up posConfig,
 * so until it runs, startLoopLoadAd, pause and resume do nothing and initAdInfo notifies no one.
 * release tears down the view, the listener, the container's children and the handler's queued
 * work.
 */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calrizo.ad.entity.AdSize;
import com.calrizo.ad.listener.SuspendAdListener;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.ad.banner.SuspendAdView;
import com.calrizo.core.ad.view.style.config.AdLayoutConfig;
import com.calrizo.core.ad.view.style.config.AdMotionConfig;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.ad.display.SuspendAdImpl;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.core.cache.PosConfig;
import com.calrizo.ad.presenter2.SuspendAdPresenter;
import com.calrizo.ad.manager.AdCacheManager;
import com.calrizo.core.manager.AdManager;
import com.calrizo.ad.presenter.AdBaseHandler;

public class SuspendAd extends AbstractAd<SuspendAdListener> {

    private SuspendAdPresenter refreshController;
    private ViewGroup container;
    /**
     * The default is 15 s. This value goes to the SuspendAdPresenter constructor when
     * createHandler runs, so a later setAutoRefresh call only shows through
     * getAutoRefreshMillisecond.
     */
    private long autoRefreshMillis = 15000;
    /**
     * Runs on the main looper. release clears its queue and nulls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int style = 1;
    /**
     * Both size fields stay -1 until the first global layout reports the container's size.
     */
    private int containerWidth = -1;
    private int containerHeight = -1;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set true in the constructor and passed into every SuspendAdView. Nothing else in this class
     * changes it.
     */
    private boolean ready;

    private boolean hideBackground = false;
    private String backgroundColor = "#d1d1d1";

    // 关闭
    private int closeWidth;
    private int closeHeight;
    private boolean closeHide;
    // logo
    private int logoWidth;
    private int logoHeight;
    private boolean logoHide;
    // 文字
    private float fontSize;
    private String fontColor;
    private boolean textAutoScroll = true;
    private boolean textShowEllipsis = true;
    private AdMotionConfig textPadding;
    private int imagePadding;

    private SuspendAdImpl suspendView;

    private AdLayoutConfig containerRadius;
    private AdMotionConfig containerPadding;

    /**
     * setFirstForce clears this flag, and nothing in this class sets it back to true.
     */
    private boolean firstForce = true;
    private boolean isPst;
    private PosConfig  posConfig;

    public SuspendAd(Context ctx, ViewGroup container) {
        super(ctx);
        // Existing children are dropped before any ad view is added. A null container throws here,
        // because it is used before the field is stored.
        container.removeAllViews();
        this.container = container;
        this.ready = true;
        // The size is read only once: the listener removes itself after its first callback. For
        // example, if the container is 1080x300 at first layout, those numbers stay even if it is
        // later resized.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the field rather than the constructor argument, so a callback arriving
                // after release, which nulls the field, returns early.
                ViewGroup container = SuspendAd.this.container;
                if (container == null) {
                    return;
                }
                containerWidth = container.getWidth();
                containerHeight = container.getHeight();
                removeLayoutListener(container);
            }
        };
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    @Deprecated
    public void setAdSize(AdSize adSize) {

    }

    /**
     * 设置间隔。小于等于0不自动刷新；大于10且小于3600时生效，否则为15
     *
     * @param autoRefresh 单位：秒
     */
    public void setAutoRefresh(int autoRefresh) {
        // Worked cases: 0 or -5 gives 0 ms, meaning no auto refresh; 30 gives 30000 ms; 10 and
        // 3600 both give 15000 ms, because both bounds are exclusive.
        if ((autoRefresh <= 0)) {
            autoRefresh = 0;
        } else if (autoRefresh > 10 && autoRefresh < 3600) {
        } else {
            autoRefresh = 15;
        }
        // The product is computed as an int before widening. After clamping it is at most 3599000,
        // which fits.
        this.autoRefreshMillis = autoRefresh * 1000;
    }

    /**
     * @param style 5：透明背景，不应用其他样式设置
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setHideBackground(boolean hideBackground) {
        this.hideBackground = hideBackground;
    }

    public void setContainerPadding(int left, int top, int right, int bottom) {
        // Padding values pass through DensityUtils.toPixels when set, unlike the close, logo and
        // image sizes, which are stored as given.
        this.containerPadding = new AdMotionConfig(DensityUtils.toPixels(left), DensityUtils.toPixels(top), DensityUtils.toPixels(right), DensityUtils.toPixels(bottom));
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCloseSize(int width, int height) {
        this.closeWidth = width;
        this.closeHeight = height;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        this.textPadding = new AdMotionConfig(DensityUtils.toPixels(left), DensityUtils.toPixels(top), DensityUtils.toPixels(right), DensityUtils.toPixels(bottom));
    }

    public void setCloseHide(boolean closeHide) {
        this.closeHide = closeHide;
    }

    public void setLogoSize(int width, int height) {
        this.logoWidth = width;
        this.logoHeight = height;
    }

    public void setLogoHide(boolean logoHide) {
        this.logoHide = logoHide;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setTextAutoScroll(boolean textAutoScroll) {
        this.textAutoScroll = textAutoScroll;
    }

    public void setTextShowEllipsis(boolean textShowEllipsis) {
        this.textShowEllipsis = textShowEllipsis;
    }


    public void setImagePadding(int imagePadding) {
        this.imagePadding = imagePadding;
    }

    public void setFirstForce() {
        this.firstForce = false;
    }

    public boolean getFirstForce() {
        return this.firstForce;
    }

    public void setContainerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.containerRadius = new AdLayoutConfig(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    public long getAutoRefreshMillisecond() {
        return autoRefreshMillis;
    }

    public void setIsPst(){
        this.isPst = true;
    }

    public boolean getIsPst(){
        return this.isPst;
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    @Override
    public AdBaseHandler createHandler() {
        // posConfig is looked up by position id here and used later by startLoopLoadAd.
        posConfig = AdManager.getInstance().getPosConfig(getPosId());
        // The presenter receives the main-thread handler and the refresh interval as they are at
        // this moment.
        refreshController = new SuspendAdPresenter(this, handler, autoRefreshMillis);
        return refreshController;
    }

    @Override
    public void onAdFailed(int code, String msg) {
        super.onAdFailed(code, msg);
        // Ends the loading state on failure, just as initAdInfo does on success.
        finishLoading();
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        // Releases the previous ad view before replacing it, so each refresh leaves only one live
        // SuspendAdImpl.
        releaseSuspendView();
        suspendView = new SuspendAdImpl(adCache, refreshController, this);
        // Style 5 forces a transparent colour, a visible background and zero image padding. It
        // also skips the close, logo, text, padding and radius settings below.
        boolean custom = 5 == style;

        SuspendAdView view = new SuspendAdView(this, ready, style, custom ? false : hideBackground, custom ? "#00000000" : backgroundColor, custom ? 0 : imagePadding);
        if (!custom) {
            view.setOffset(closeWidth, closeHeight, closeHide);
            view.setGap(logoWidth, logoHeight, logoHide);
            view.setMotionParams(fontSize, fontColor, textAutoScroll, textShowEllipsis, textPadding);
            view.setMotionConfig(containerPadding);
            view.setLayoutConfig(containerRadius);
        }
        // The view is rendered before it is attached as the renderer and before the presenter
        // hears of the new ad.
        view.render(suspendView);
        suspendView.setFlowRenderer(view);
        if (null != refreshController)
            refreshController.onAdReceive(suspendView);
        finishLoading();
    }

    @Override
    public void startLoopLoadAd() {
        // 发起广告请求
        if (null != refreshController) refreshController.startLoop(posConfig, 1);
    }

    public void pause() {
        if (null != refreshController) {
            refreshController.pause();
        }
    }

    public void resume() {
        if (null != refreshController) {
            refreshController.resume();
        }
    }

    private void releaseSuspendView(){
        if (null != suspendView) {
            suspendView.release();
            suspendView = null;
        }
    }

    /**
     * Nulling the listener makes repeat calls no-ops, whether they come from onGlobalLayout or
     * from release.
     */
    private void removeLayoutListener(ViewGroup container) {
        if (null != container && null != layoutListener) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    @Override
    public void release() {
        // The base class is released first, then the local view, the container and the handler are
        // torn down.
        super.release();
        releaseSuspendView();
        if (null != container) {
            removeLayoutListener(container);
            container.removeAllViews();
            this.container = null;
        }
        if (null != handler) {
            // Dropping every pending callback and message means nothing queued on this handler
            // runs after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        refreshController = null;
        posConfig = null;
    }

    public void loadAd(String tk){
        super.loadAd(tk, 1);
    }

    public void requestAutoRefreshAd() {
        // With an empty cache, the cache manager's listener is cleared and failure -3023 is
        // reported through onAdFailed, which also ends loading. Otherwise a new request is made
        // with true.
        if (AdCacheManager.getInstance().isEmpty()) {
            AdCacheManager.getInstance().setAdLoadListener(null);
            onAdFailed(-3023, "返回的广告数据为空");
        } else {
            requestAd(true);
        }
    }
}

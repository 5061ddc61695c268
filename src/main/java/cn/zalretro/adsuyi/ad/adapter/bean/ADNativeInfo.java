/*
 * Holds the material of a self-rendered (non-template) native feed ad, such as title, description,
 * image and icon URLs, call-to-action text and app info, in public fields behind the feed and
 * app-info interfaces, and ties the ad view's attach state to show and hide callbacks.
 * registerViewForInteraction first hands the container and clickable views to adapterRegisterView,
 * which subclasses override. On the first call only, it then listens to the container's first
 * child. Attaching that child calls callViewShow; detaching it removes the listener and calls
 * callViewHide. releaseNb removes the listener when the ad is released.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdAppInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAppInfo;

import java.util.List;

/**
 * 如果原生信息不是模板形式，可继承此类实现相关方法
 * @param <T> 适配广告原始数据类型
 */
public class ADNativeInfo<T> extends ADBaseNativeInfo<T> implements ADSuyiNativeFeedAdInfo, ADSuyiAdAppInfo {
    public String imageUrl;
    public String iconUrl;
    public String desc;
    public String title;
    /**
     * 图片地址列表
     */
    public List imageUrlList;
    /**
     * 是否有视频模块
     */
    public boolean hasMediaFlag;
    public int actionType;
    public String ctaText;
    public ADSuyiAppInfo appInfo;

    public ADNativeInfo(T t) {
        super(t);
    }

    /**
     * 子类重写此方法可规范点击控件的点击事件注册
     * @param container 容器的父视图
     * @param clickableViews 所有的可点击视图
     */
    public void adapterRegisterView(final ViewGroup container,
                                    View... clickableViews){

    }

    /**
     * Set on the first registerViewForInteraction call so the attach listener is added at most
     * once. It is never reset, so a later call with another container does not move the listener.
     */
    public boolean viewRegistered;
    /**
     * The container's first child at first registration; both the detach callback and releaseNb
     * remove the listener from it. It stays null if the container was null or empty.
     */
    public View registeredView;
    @Deprecated
    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickableViews) {
        // Runs on every call, before the first-call check, so a subclass sees the clickable views
        // of each registration.
        adapterRegisterView(container, clickableViews);
        if(!viewRegistered){
            viewRegistered = true;
            // Only the first child is watched. A null or empty container leaves registeredView
            // null, so no show or hide is reported, while viewRegistered is still set to true.
            if(container != null && container.getChildCount() > 0){
                View view = container.getChildAt(0);
                registeredView = view;
                if(view != null){
                    view.addOnAttachStateChangeListener(attachStateListener);
                }
            }
        }
    }

    /**
     * Final, so the same listener object that was added can later be removed by identity.
     */
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            callViewShow();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removes itself on the first detach, so reattaching the same view reports no second
            // show.
            if(registeredView != null){
                registeredView.removeOnAttachStateChangeListener(attachStateListener);
            }
            callViewHide();
        }
    };
    @Override
    public final void releaseNb() {
        if(registeredView != null){
            registeredView.removeOnAttachStateChangeListener(attachStateListener);
        }
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    @Override
    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    public void setHasMediaView(boolean hasMediaView) {
        this.hasMediaFlag = hasMediaView;
    }

    @Override
    public boolean hasMediaView() {
        return hasMediaFlag;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public View getMediaView(ViewGroup container) {
        return null;
    }

    @Override
    public ADSuyiAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ADSuyiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * @return 适配广告原始数据
     */
    @Deprecated
    @Override
    public final T getAdapterAdInfo() {
        return super.getAdapterAdInfo();
    }
}

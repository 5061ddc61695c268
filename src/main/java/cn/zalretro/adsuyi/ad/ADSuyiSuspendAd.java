/*
 * Floating ("suspend") ad that shows its content in a private RelativeLayout added to the caller's
 * container, and accepts only one public loadAd per object. The first loadAd goes through
 * refreshAd, which counts the request and hands it to the base ADSuyiAd loading; later requests
 * must call refreshAd directly. requestCount and firstRequest let callers tell the first load from
 * refreshes. release clears the inner layout, so later loads report a missing container.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;
import cn.zalretro.adsuyi.ad.scene.SceneAd;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 聚合广告 - 悬浮窗广告
 */
public class ADSuyiSuspendAd extends ADSuyiAd<ADSuyiSuspendAdListener> implements SceneAd {
    public String sceneId;
    public RelativeLayout container; // 广告的容器，唯一性

    public ADSuyiExtraParams localExtraParams;

    /**
     * 用来确保同一个广告对象（浮窗），只调用一次loadAd接口
     */
    public boolean loadRequested;

    /**
     * 请求次数，初始为0
     */
    public int requestCount;

    /**
     * 自动刷新间隔
     */
    public long autoRefreshInterval = 10;

    /**
     * When adContainer is null no layout is created, container stays null, and loadAd later fails
     * through the listener instead of loading.
     */
    public ADSuyiSuspendAd(Activity activity, ViewGroup adContainer){
        super(activity);
        if(null != adContainer){
            container = new RelativeLayout(adContainer.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainer.addView(container,layoutParams);
        }
    }

    public ADSuyiSuspendAd(Fragment fragment, ViewGroup adContainer){
        super(fragment);
        if(null != adContainer){
            container = new RelativeLayout(adContainer.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainer.addView(container,layoutParams);
        }
    }

    public void addRequestCount(){
        requestCount ++;
    }

    /**
     * True only after exactly one refreshAd call; a second refresh makes the count 2 and this
     * returns false.
     */
    public boolean firstRequest(){
        return requestCount == 1;
    }

    @Override
    public String getAdType() {
        return "suspend";
    }

    public long getAutoRefreshInterval(){
        return autoRefreshInterval;
    }

    public RelativeLayout getContainer(){
        return container;
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    @Override
    public void loadAd(String adPositionId, int currentGroupCount) {
        // A null container covers both a null adContainer in the constructor and a load after
        // release(); the failure is reported only when ADSuyiAdUtil.canCallBack allows it.
        if(getContainer() == null){
            if(ADSuyiAdUtil.canCallBack(this)){
                getListener().onAdFailed(new ADSuyiError(-20001, "广告容器不能为空"));
            }
            return;
        }
        // The flag is set before refreshAd runs, so a repeated loadAd only logs, even if the first
        // load failed.
        if(!loadRequested){
            loadRequested = true;
            refreshAd(adPositionId);
            return;
        }
        ADSuyiLogUtil.d("每个悬浮广告只能调用一次loadAd...");
    }

    public void refreshAd(String adPositionId){
        addRequestCount();
        // The currentGroupCount given to loadAd is not passed on; every request uses 1.
        super.loadAd(adPositionId,1);
    }

    @Override
    public void release() {
        if(null != container){
            container.removeAllViews();
            container = null;
        }
        super.release();
    }

    public void setAutoRefreshInterval(long autoRefreshInterval){
        // Values are kept only when strictly between 10 and 3600: 5 becomes 10, 60 stays 60, and
        // 3600 or more falls back to 10.
        if(autoRefreshInterval <= 10){
            this.autoRefreshInterval = 10;
            return;
        }
        if(autoRefreshInterval >= 3600){
            this.autoRefreshInterval = 10;
            return;
        }
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public String getSceneId() {
        return sceneId;
    }
}

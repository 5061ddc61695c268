/*
 * Wraps one third-party draw-video ad object and forwards adapter events: callClose, callClick and
 * callExpose go to the base class ad listener, while the video methods go to a separately set
 * video listener. Each forward is skipped when its listener is null. Release, expiry, rendering
 * and click hooks are left as no-ops for adapters to override where allowed.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.listener.ADDrawVodListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;

public class ADDrawVodInfo<T> extends ADSuyiBaseAdInfo<ADDrawVodListener, T> implements ADSuyiDrawVodAdInfo {

    /**
     * Target of the video callbacks only; setVideoListener replaces it rather than adding another.
     */
    public ADSuyiDrawVodVideoListener videoListener;
    /**
     * Set once in the constructor and returned by getAdInfo.
     */
    public final T adInfo;

    public ADDrawVodInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    @Deprecated
    public T getAdapterAdInfo() {
        return null;
    }

    @Override
    public void releaseAdapter() {

    }

    /**
     * Final and empty, so no subclass can release the wrapped third-party object through this
     * hook.
     */
    @Override
    public final void releaseNb() {

    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    public void setPosId(String posId) {

    }

    public void setPosName(String posId) {

    }

    @Override
    public View getMediaView(ViewGroup container) {
        return null;
    }

    @Override
    public void render(ViewGroup container) {

    }

    @Override
    public void onAdContainerClick(View clickView) {

    }

    @Override
    public void onActionClick(ViewGroup adContainer, View actionView) {

    }

    @Override
    public void onCloseClick(View closeView) {

    }

    /**
     * @return 获取适配对象
     */
    public T getAdInfo() {
        return adInfo;
    }

    /**
     * 广告关闭回调
     */
    public void callClose() {
        // Each ad-listener forward is a null-checked one-liner, so events that arrive before a
        // listener is attached are lost, not queued.
        if (getAdListener() != null) getAdListener().onAdClose(this);
    }

    /**
     * 广告点击回调
     */
    public void callClick() {
        if (getAdListener() != null) getAdListener().onAdClick(this);
    }

    /**
     * 广告展示回调
     */
    public void callExpose() {
        if (getAdListener() != null) getAdListener().onAdExpose(this);
    }

    /**
     * @param videoListener 绑定监听事件
     */
    @Override
    public void setVideoListener(ADSuyiDrawVodVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void callVideoFinish() {
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    /**
     * The code and message are wrapped in a new ADSuyiError before reaching the video listener.
     */
    public void callVideoError(int errorCode, String errorMsg) {
        if (videoListener != null) {
            videoListener.onVideoError(this, new ADSuyiError(errorCode, errorMsg));
        }
    }

    public void callVideoLoad() {
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
        }
    }

    public void callVideoStart() {
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    public void callVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

}

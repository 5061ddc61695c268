/*
 * Holds one Calrizo self-rendered ad and shows it as a floating image with a close button.
 * showSuspendView clears the container, builds a SuspendView from the given size, requests the ad
 * image and adds the view. It then registers the view and its close button with the ad. The other
 * methods forward availability, release and bid price to the ad.
 */
package cn.zalretro.adsuyi.adapter.calrizo.nativead;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.adapter.calrizo.suspend.SuspendView;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.calrizo.ad.base.BaseAdInfoFunction;
import com.calrizo.ad.base.IBidding;
import com.calrizo.ad.bean.NativeAdInfo;

/**
 * 天目自渲染悬浮广告封装，持有广告对象并负责渲染、释放
 */
public class SuspendAdWrapper {

    public final NativeAdInfo adInfo;

    public SuspendAdWrapper(NativeAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 显示悬浮广告
     * @param container 悬浮广告容器
     * @param viewWidth 图片宽度，小于等于0时使用默认值
     * @param viewHeight 图片高度，小于等于0时使用默认值
     */
    public void showSuspendView(ViewGroup container, int viewWidth, int viewHeight) {
        NativeAdInfo adInfo = this.adInfo;
        if (adInfo == null || container == null) {
            return;
        }
        // Views already in the container are removed before the new floating view is built.
        container.removeAllViews();
        SuspendView suspendView = new SuspendView(container.getContext(), viewWidth, viewHeight);
        suspendView.loadImage2(adInfo.getImageUrl());

        // The view is added before registration, so Calrizo registers views that are already in the
        // hierarchy.
        ADSuyiViewUtil.addAdViewToAdContainer(container, suspendView);

        //注册关闭按钮和可以点击的广告区域
        adInfo.registerCloseView(suspendView.getCloseView());
        // The SuspendView serves as both the registered container and its single click view.
        adInfo.registerView(suspendView, suspendView);

    }

    public NativeAdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isAdAvailable(){
        BaseAdInfoFunction adInfo = this.adInfo;
        if(adInfo != null){
            return adInfo.isAvailable();
        }
        return true;
    }

    public void releaseAd(){
        BaseAdInfoFunction adInfo = this.adInfo;
        if(adInfo != null){
            adInfo.release();
        }
    }

    /**
     * 获取广告的出价
     */
    public int getBidPrice(){
        IBidding bidder = this.adInfo;
        if(bidder != null){
            return bidder.getBidPrice();
        }
        // With no ad the bid price is 0.
        return 0;
    }

}

/*
 * Adapts a KsNativeAd into the mediation native info. The constructor copies the title,
 * description, call-to-action text, icon, images, video flag and platform icon into the base
 * fields. For interaction type 1 it also copies app details. It attaches an AppDownloadListener
 * and a NativeVideoListener, both of which write back into this object. Register calls give the
 * SDK a map from each view to the value 3, with this object as the interaction listener. SDK
 * clicks and shows become callClick and callExpose, and downloadState decides whether a click
 * shows a start-download toast.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiActionType;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAppInfo;
import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.adapter.ksad.bidding.NativeAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSuyiToastUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 类的作用：原生广告信息包装类
 */
public class NativeAdInfo2 extends ADNativeInfo<KsNativeAd> implements KsNativeAd.AdInteractionListener {

    /**
     * Read when the video view is built; true turns the sound off.
     */
    public final boolean muteVideo;
    /**
     * Starts at 1, the same value onIdle writes, so a first click on a download ad can show the
     * toast before any download callback arrives.
     */
    public byte downloadState = 0x01;
    /**
     * Passed to every registerViewForInteraction call.
     */
    public final Activity activity;
    public Map extras;

    public NativeAdInfo2(Activity activity, KsNativeAd adInfo, boolean muteVideo) {
        super(adInfo);
        this.activity = activity;
        this.muteVideo = muteVideo;
        if (getAdInfo() != null) {
            //设置标题
            String title = "";
            // Each later non-empty field overwrites the earlier one, so the precedence is
            // description, then app name, then product name. With an empty description and both
            // names set, the app name wins; with all three empty the title is "".
            if (!TextUtils.isEmpty(getAdInfo().getProductName())) {
                title = getAdInfo().getProductName();
            }
            if (!TextUtils.isEmpty(getAdInfo().getAppName())) {
                title = getAdInfo().getAppName();
            }
            if (!TextUtils.isEmpty(getAdInfo().getAdDescription())) {
                title = getAdInfo().getAdDescription();
            }
            setTitle(title);
            setDesc(getAdInfo().getAdDescription());
            //设置行为类型
            setActionType(getAdInfo().getInteractionType() == 1 ? 2 : -1);
            //设置按钮文字
            setCtaText(ADSuyiActionType.getActionTex(
                    getActionType(), getAdInfo() != null ? getAdInfo().getActionDescription() : null));
            // Interaction type 1 was mapped to action type 2 above, and any other type to -1. Only
            // this case gets app details here and a download listener below.
            if (getAdInfo() != null && getAdInfo().getInteractionType() == 1) {
                //设置应用信息
                ADSuyiAppInfo appInfo = new ADSuyiAppInfo();
                appInfo.setName(getAdInfo().getAppName());//应用名称
                appInfo.setDeveloper(getAdInfo().getCorporationName());//开发者
                appInfo.setVersion(getAdInfo().getAppVersion());//版本号
                appInfo.setPermissionsUrl(getAdInfo().getPermissionInfoUrl());//获取权限信息页面
                appInfo.setPrivacyUrl(getAdInfo().getAppPrivacyUrl());//获取隐私规则页面
                appInfo.setDescriptionUrl(getAdInfo().getIntroductionInfoUrl());//获取功能介绍页面
                appInfo.setSize(getAdInfo().getAppPackageSize());//应用包大小
                setAppInfo(appInfo);
            }
            setIconUrl(getAdInfo().getAppIconUrl());
            //设置图片
            ArrayList<String> imageUrlList = new ArrayList<>();
            // Null or invalid images are skipped. The first valid URL also becomes the main image,
            // and an empty list leaves the main image unset.
            for (int i = 0; i < ((KsNativeAd) getAdInfo()).getImageList().size(); i++) {
                KsImage image = ((KsNativeAd) getAdInfo()).getImageList().get(i);
                if (image == null || !image.isValid()) {
                    continue;
                }
                imageUrlList.add(image.getImageUrl());
            }
            if (imageUrlList.size() > 0) {
                setImageUrl(imageUrlList.get(0));
            }
            setImageUrlList(imageUrlList);
            //设置是否是视频
            setIsVideo(getAdInfo().getMaterialType() == 1);
            //是否拥有媒体视图
            setHasMediaView(getAdInfo().getMaterialType() == 1);
            //设置渠道Logo
            setPlatformIcon(R.drawable.adsuyi_kuaishou_platform_icon);
            // Only ads of interaction type 1 get a download listener, so downloadState stays 1 for
            // all other ads.
            if (getAdInfo().getInteractionType() == 1) {
                //设置下载监听器
                getAdInfo().setDownloadListener(new AppDownloadListener(this));
            }
            //设置视频监听器
            getAdInfo().setVideoPlayListener(new NativeVideoListener(this));
        }
    }


    /**
     * 注册视图
     *
     * @param containerView   容器视图
     * @param clickViewArray  可点击区域
     */
    @Override
    public void adapterRegisterView(ViewGroup containerView, View... clickViewArray) {
        ADSuyiViewUtil.releaseClickTouchListener(containerView, clickViewArray);
        if (getAdInfo() == null) {
            return;
        }
        ArrayList<View> clickViewList = new ArrayList<>();
        // When the varargs array is null, the container itself is still added as a click area.
        if (clickViewArray != null) {
            clickViewList.addAll(Arrays.asList(clickViewArray));
        }
        //容器视图也作为点击区域
        clickViewList.add(containerView);
        // Every view, the container included, maps to the same value 3. A container also passed in
        // the array collapses into one map key.
        Map<View, Integer> map = new HashMap<>();
        for (int i = 0; i < clickViewList.size(); i++) {
            map.put(clickViewList.get(i), 3);
        }
        getAdInfo().registerViewForInteraction(activity, containerView, map, this);
    }

    /**
     * 注册关闭视图
     *
     * @param closeView 关闭按钮
     */
    @Override
    public void registerCloseView(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(new NativeCloseClickListener(this));
        }
    }

    /**
     * 获取到mediaView添加到当前容器里面
     *
     * @param containerView 要添加的容器
     * @return 返回mediaView
     */
    @Override
    public View getMediaView(ViewGroup containerView) {
        ADSuyiViewUtil.releaseClickTouchListener(containerView);
        View mediaView = null;
        // A null container yields null. Non-video ads also yield null, since only the video branch
        // creates a view.
        if (containerView == null) {
            return null;
        }
        if (isVideo()) {
            // Autoplay type 1, with sound on or off following muteVideo.
            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoAutoPlayType(1)
                    .videoSoundEnable(!muteVideo)
                    .build();
            //获取视频布局
            mediaView = getAdInfo().getVideoView(containerView.getContext(), videoPlayConfig);
            // The video view is also registered with the SDK, on the same container with the value
            // 3, and with this object as the listener.
            Map<View, Integer> map = new HashMap<>();
            map.put(mediaView, 3);
            getAdInfo().registerViewForInteraction(activity, containerView, map, this);
        }
        return mediaView;
    }

    /**
     * 设置扩展数据
     *
     * @param extras 扩展数据
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * 广告被点击时回调
     *
     * @param view          view
     * @param ksNativeAd ksNativeAd
     */
    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // The toast needs a non-null view and ad, downloadState 1 and action type 2 (an
        // interaction type 1 ad). callClick fires in every case.
        if (view != null && ksNativeAd != null) {
            if (1 == downloadState && 2 == getActionType()) {
                ADSuyiToastUtil.show(view.getContext(), ksNativeAd.getAppName() + "开始下载");
            }
        }
        callClick();
    }

    /**
     * 广告展示时回调
     *
     * @param ksNativeAd ksNativeAd
     */
    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        callExpose();
    }

    /**
     * DownloadTipsDialog Show时回调
     */
    @Override
    public void onDownloadTipsDialogShow() {

    }

    /**
     * DownloadTipsDialog dismiss时回调
     */
    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    /**
     * 处理下载弹窗
     *
     * @param onClickListener 默认dialog的onClickListener
     * @return 始终返回false
     */
    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void adapterBiddingResult(int ecpm, ArrayList<Double> secondPrices) {

    }

    @Override
    public void adapterBiddingCentResult(int ecpm, ArrayList<Integer> secondPrices) {
        if (getAdInfo() == null) {
            return;
        }
        NativeAdWrapper wrapper = new NativeAdWrapper(getAdInfo());
        // An ecpm of exactly 99 applies the bid through a NativeAdWrapper. Other values report an
        // exposure failure.
        if (99 == ecpm) {
            BiddingUtil.applyBidEcpm(wrapper, secondPrices);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, ecpm, secondPrices);
        }
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}

/*
 * Adapts one self-rendered native ad from the ad SDK to the base class's native info. The
 * constructor copies title, description, call-to-action text, app details, icon and image URLs,
 * and decides video status from the pattern type. For video ads it also prepares a video option.
 * getMediaView creates the media container once. adapterRegisterView then binds the ad, its
 * clickable views and that media view to a NativeAdContainer, wrapping a plain container in one
 * when needed. Exposure, clicks, close clicks and video events are forwarded to the base class's
 * call methods.
 */
package cn.zalretro.adsuyi.adapter.gdt.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiActionType;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAppInfo;
import cn.zalretro.adsuyi.adapter.gdt.R;
import cn.zalretro.adsuyi.adapter.gdt.manager.DownloadConfirmHelper;
import cn.zalretro.adsuyi.adapter.gdt.manager.MediaViewFactory;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;
import cn.zalretro.adsuyi.adapter.gdt.material.ContainerFinder;
import cn.zalretro.adsuyi.adapter.gdt.material.VideoOptionHelper;
import cn.zalretro.adsuyi.adapter.gdt.widget.MediaContainer;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeUnifiedAd extends ADNativeInfo<NativeUnifiedADData> implements NativeADEventListener, NativeADMediaListener {

    /**
     * Used both when creating the video option and by setVideoMute after each registration.
     */
    public final boolean videoMuted;
    /**
     * Passed to the media view factory when the media container is created.
     */
    public final ADSuyiAd adSuyiAd;
    /**
     * Set on the first registration, so the container-type log line is written only once per ad,
     * whichever branch runs.
     */
    public boolean containerLogged;
    /**
     * Created only for video ads; it stays null otherwise.
     */
    public VideoOption videoOption;
    /**
     * Created lazily by getMediaView. adapterRegisterView binds it only if it already exists, so
     * getMediaView must be called before registration for the media view to be bound.
     */
    public MediaContainer mediaContainer;

    public NativeUnifiedAd(NativeUnifiedADData adInfo, boolean videoMuted, ADSuyiAd adSuyiAd) {
        super(adInfo);
        this.videoMuted = videoMuted;
        this.adSuyiAd = adSuyiAd;
        // With no ad object, the constructor stops after storing the mute flag and the ad
        // reference.
        if(adInfo == null){
            return;
        }
        setTitle(getAdInfo().getTitle());
        setDesc(getAdInfo().getDesc());
        // 2 marks an ad whose click downloads an app, as the other platforms' native ads set it.
        setActionType(getAdInfo().isAppAd() ? 2 : -1);
        // The CTA text depends on the action type set just above, so these two steps must stay in
        // this order.
        setCtaText(ADSuyiActionType.getActionTex(getActionType(), getAdInfo().getCTAText()));
        // App details are set only when the ad supplies them; otherwise no app info is set.
        if(getAdInfo().getAppMiitInfo() != null){
            ADSuyiAppInfo appInfo = new ADSuyiAppInfo();
            NativeUnifiedADAppMiitInfo gdtAppInfo = getAdInfo().getAppMiitInfo();
            appInfo.setName(gdtAppInfo.getAppName());
            appInfo.setDeveloper(gdtAppInfo.getAuthorName());
            appInfo.setVersion(gdtAppInfo.getVersionName());
            appInfo.setPermissionsUrl(gdtAppInfo.getPermissionsUrl());
            appInfo.setPrivacyUrl(gdtAppInfo.getPrivacyAgreement());
            appInfo.setDescriptionUrl(gdtAppInfo.getDescriptionUrl());
            appInfo.setIcp(gdtAppInfo.getIcpNumber());
            appInfo.setSize(gdtAppInfo.getPackageSizeBytes());
            setAppInfo(appInfo);
        }
        setIconUrl(getAdInfo().getIconUrl());
        String imgUrl = null;
        if(getAdInfo() != null){
             // For pattern type 3 the main image is the first entry of the image list, or null if
             // the list is empty or missing. Other types use the single image URL.
             if(3 == getAdInfo().getAdPatternType()){
                 List<String> imgList = getAdInfo().getImgList();
                 if(imgList != null && imgList.size() > 0){
                     imgUrl = imgList.get(0);
                 }
             }else {
                 imgUrl = getAdInfo().getImgUrl();
             }
        }
        setImageUrl(imgUrl);
        setImageUrlList(getAdInfo().getImgList());
        // The same pattern type 2 test decides both video status and whether a media view is
        // offered.
        boolean isVideo = 2 == getAdInfo().getAdPatternType();
        setIsVideo(isVideo);
        setHasMediaView(2 == getAdInfo().getAdPatternType());
        setPlatformIcon(R.drawable.adsuyi_gdt_platform_icon);
        if(isVideo()){
            videoOption = VideoOptionHelper.createVideoOption(videoMuted);
        }
        if(DownloadConfirmHelper.isDownloadConfirmEnabled()){
            getAdInfo().setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    @Override
    public boolean hasExpired() {
        if(getAdInfo() != null){
           return !getAdInfo().isValid();
        }
        return true;
    }

    @Override
    public void adapterBiddingResult(int price, ArrayList<Double> secondPrices) {

    }

    @Override
    public void adapterBiddingCentResult(int winner, ArrayList<Integer> losers) {
        if(winner == 99){
            BiddingResultHelper.reportWin(getAdInfo(), losers);
        }else {
            BiddingResultHelper.reportLoss(getAdInfo(), winner, losers);
        }
    }

    @Override
    public void adapterRegisterView(ViewGroup parent, View... clickableView) {
        // Both null checks only log and return, without reporting a render failure.
        if (parent == null) {
            ADSuyiLogUtil.d("广告容器为空");
            return;
        }
        if (getAdInfo() == null) {
            ADSuyiLogUtil.d("广告对象不存在");
            return;
        }
        // A caller-supplied NativeAdContainer is bound directly; any other container goes through
        // ContainerFinder.
        if (parent instanceof NativeAdContainer) {
            if (!containerLogged){
                ADSuyiLogUtil.d("使用优量汇NativeAdContainer");
                containerLogged = true;
            }
            getAdInfo().setNativeAdEventListener(this);
            List<View> viewList = null;
            // With no clickable views, a null list is passed rather than an empty one.
            if (clickableView != null && clickableView.length > 0) {
                viewList = Arrays.asList(clickableView);
            }
            //注册广告
            getAdInfo().bindAdToView(parent.getContext(), (NativeAdContainer) parent, new FrameLayout.LayoutParams(0,0), viewList);
            //绑定视频
            if(mediaContainer != null && mediaContainer.getMediaView() != null && isVideo()){
                // Video is bound only when getMediaView has already created a container that holds
                // a media view.
                getAdInfo().bindMediaView(mediaContainer.getMediaView(), videoOption, this);
            }
            //设置静音
            getAdInfo().setVideoMute(videoMuted);
        } else {
            if (!containerLogged){
                ADSuyiLogUtil.d("使用普通Container");
                containerLogged = true;
            }
            try {
                //从容器中找NativeAdContainer，如果没有就会创建
                ViewGroup[] viewGroups = ContainerFinder.resolveContainers(parent, getClass(), NativeAdContainer.class);
                NativeAdContainer adContainer = (NativeAdContainer) viewGroups[1];
                if(adContainer == null) {
                    ViewGroup target = viewGroups[0];
                    adContainer = new NativeAdContainer(target.getContext());
                    ViewGroup targetParent = (ViewGroup) target.getParent();
                    if(targetParent != null){
                        // The target's index and layout params are captured before removal so the
                        // wrapper takes its exact place. For example, a target at index 2 leaves
                        // the wrapper at index 2.
                        int childIndex = targetParent.indexOfChild(target);
                        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
                        ViewGroup.LayoutParams targetLp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        //先移除
                        targetParent.removeView(target);
                        //再包裹
                        adContainer.setId(target.getId());
                        // The target fills the wrapper, while the wrapper takes over the target's
                        // original layout params and id.
                        adContainer.addView(target, targetLp2);
                        //再放回原位置
                        targetParent.addView(adContainer, childIndex, targetLp);
                    }
                }
                getAdInfo().setNativeAdEventListener(this);
                List<View> viewList = null;
                if (clickableView != null && clickableView.length > 0) {
                    viewList = Arrays.asList(clickableView);
                }
                //注册广告
                getAdInfo().bindAdToView(parent.getContext(), adContainer, new FrameLayout.LayoutParams(0, 0), viewList);
                //绑定视频
                if(mediaContainer != null && mediaContainer.getMediaView() != null && isVideo()){
                    getAdInfo().bindMediaView(mediaContainer.getMediaView(), videoOption, this);
                }
                //设置静音
                getAdInfo().setVideoMute(videoMuted);
            }catch (Throwable throwable){
                // Any failure in finding, wrapping or binding is reported as render failure code
                // -1 instead of propagating.
                callRenderFailed(-1, "自渲染布局异常");
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public View getMediaView(ViewGroup parent) {
        //不是视频广告就不继续
        if(!isVideo()){
            return null;
        }
        // The container is created once and reused, so repeated calls return the same view and
        // parent matters only on the first call.
        if(this.mediaContainer == null){
            this.mediaContainer = MediaViewFactory.getInstance().createMediaContainer(parent, this.adSuyiAd);
            return this.mediaContainer;
        }
        return this.mediaContainer;
    }

    @Override
    public void registerCloseView(View close) {
        if (close == null) {
            return;
        }
        // Each call installs a new listener, replacing any earlier click listener on that view.
        close.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void releaseAdapter() {
        if(getAdInfo() != null){
            getAdInfo().destroy();
        }
    }

    @Override
    public void onADExposed() {
        callExpose();
    }

    @Override
    public void onADClicked() {
        callClick();
    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {
        callVideoLoad();
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoStart() {
        callVideoStart();
    }

    @Override
    public void onVideoPause() {
        callVideoPause();
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoCompleted() {
        callVideoFinish();
    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error is dropped rather than reported.
        if(adError != null){
            callVideoError(adError.getErrorCode(),adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }
}

/*
 * Loads splash ads and passes their events on to the caller, including skip, countdown and reward,
 * through an ADSplashListener wrapper and a shared ADSplashInfo. The public adReceived flag links
 * notifyAdReceived to callFailed: once receipt has been reported, a later failure is turned into a
 * close. requestAd also gives the host container the caller's raw listener and sizes the ad from
 * the screen or a configured size. For the flow ad type it turns on auto skip and custom skip
 * views before calling adapterLoadAd.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADSplashInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADSplashListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.entity.ADSuyiRewardExtra;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.Map;

public class ADSplashLoader extends ADBaseLoader<ADSuyiSplashAd,
        ADSuyiSplashAdListener, ADSplashListener, ADSplashInfo> {

    /**
     * 避免已经回调广告加载成功时同时又回调了加载失败</br>
     */
    public boolean adReceived = false;


    //////////////////////////////////////  adapter use start   //////////////////////////////////////

    @SuppressWarnings("unused")
    public void adapterShow(ViewGroup container) {
        //适配器使用
    }
    //////////////////////////////////////  adapter use end  //////////////////////////////////////

    //////////////////////////////////////  platform use start  //////////////////////////////////////
    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Same wrapper as bindListener and bindParallelListener; whichever runs last decides which
        // caller listener gets events.
        adListener = new ADSplashListener(getPosId(), getPosName(),
                (ADSuyiSplashAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        adInfo = new ADSplashInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int code, String msg) {
        // With adReceived set by notifyAdReceived, the listener has already had onAdReceive, so
        // the failure is reported through callClose instead of as a second, conflicting failure
        // event.
        if (adReceived) { //详见 adReceived 注解
            callClose();
            return;
        }
        super.callFailed(code, msg);
    }

    public final void callReward() {
        if (adListener != null) {
            ((ADSplashListener) adListener).onReward((ADSplashInfo) adInfo);
        }
    }

    public final void callSkip() {
        if (adListener != null) {
            ((ADSplashListener) adListener).onAdSkip((ADSplashInfo) adInfo);
        }
    }

    /**
     * Passes the remaining milliseconds of the countdown; unlike the other events, no info object
     * goes with it.
     */
    public final void callTick(long millisUntilFinished) {
        if (adListener != null) {
            ((ADSplashListener) adListener).onADTick(millisUntilFinished);
        }
    }

    /**
     * This method is not final, so a subclass can return true; with this default, isSetSkipView is
     * always false.
     */
    public boolean isShowCustomSkip() {
        return false;
    }
    //////////////////////////////////////  platform use end  //////////////////////////////////////

    //////////////////////////////////////  business start  //////////////////////////////////////

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        adListener = new ADSplashListener(getPosId(), getPosName(),
                (ADSuyiSplashAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADSplashListener(getPosId(), getPosName(),
                (ADSuyiSplashAdListener) listener);
    }

    @Override
    public final void requestAd() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) return;
        if (adapterParams == null || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null || (adListener == null)) return;
        // The container gets the caller's own listener, unwrapped. This step is skipped if there
        // is no container or the wrapper holds no listener.
        if (mADSSPAd.getContainer() != null && ((ADSplashListener) adListener).getAdListener() != null) {
            mADSSPAd.getContainer().setSplashAdListener(
                    (ADSuyiSplashAdListener) ((ADSplashListener) adListener).getAdListener());
        }
        //////////////////开始处理广告加载///////////////////////////////////////////
        ADSuyiExtraParams localExtraParams = mADSSPAd.getLocalExtraParams();

        // Size defaults to the full screen of the host context.
        int adWidth = ADSuyiDisplayUtil.getScreenWidth(mADSSPAd.getContext());
        int adHeight = ADSuyiDisplayUtil.getScreenHeight(mADSSPAd.getContext());
        boolean adShakeDisable = false;
        String userId = "";
        String custom = "";
        Map<String, Object> extraMap = null;
        if (localExtraParams != null) {
            adShakeDisable = localExtraParams.isAdShakeDisable();
            ADSuyiAdSize adSize = localExtraParams.getAdSize();
            if (adSize != null) {
                // Only positive values replace the default, e.g. width 0 and height 600 keep the
                // screen width and use 600 as the height.
                if (adSize.getWidth() > 0) {
                    adWidth = adSize.getWidth();
                }
                if (adSize.getHeight() > 0) {
                    adHeight = adSize.getHeight();
                }
            }
            extraMap = localExtraParams.getExtraMap();
            // The reward user id and custom string are passed for splash too, but the reward
            // callback extra data is not.
            ADSuyiRewardExtra rewardExtra = localExtraParams.getRewardExtra();
            if (rewardExtra != null) {
                userId = rewardExtra.getUserId();
                custom = rewardExtra.getCustom();
            }
        }
        ADExtraData extraData = new ADExtraData();
        extraData.setImmersive(mADSSPAd.isImmersive());
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        String adType = adapterParams.getPlatformPosId().getAdType();
        // Calling equals on the constant handles a null ad type. The flow type turns on auto skip
        // and custom skip views on the host ad itself, not in extraData.
        if ("flow".equals(adType)) {
            mADSSPAd.setAutoSkip(true);
            mADSSPAd.setAllowCustomSkipView(true);
        }
        extraData.setAdType(adType);
        extraData.setExtraMap(extraMap);
        extraData.setRewardUserId(userId);
        extraData.setRewardCustom(custom);
        extraData.setAdCount(adapterParams.getCount());
        fillTimeout(extraData);
        // Dashes are stripped from the position id; splash loads with the host context rather than
        // an activity.
        adapterLoadAd(mADSSPAd.getContext(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    public final void notifyAdReceived() {
        if (adInfo != null && adListener != null) {
            // The flag is set before the listener runs, so a failure raised from inside
            // onAdReceive is already turned into a close.
            adReceived = true;
            ((ADSplashListener) adListener).onAdReceive((ADSplashInfo) adInfo);
        }
    }

    /**
     * 判断外部是否设置跳过
     *
     * @return 外部已设置跳过控件且 {@link #isShowCustomSkip()} 为 true 时返回 true
     */
    public final boolean isSetSkipView() {
        // Each step is null-checked in turn; a skip view set on the container is not enough unless
        // isShowCustomSkip also returns true.
        return mADSSPAd != null && mADSSPAd.getContainer() != null
                && mADSSPAd.getContainer().isSetSkipView()
                && isShowCustomSkip();
    }

    @Override
    public final void release() {
        // The adapter is released first, then the info, and the base state last through super.
        adapterRelease();
        if (adInfo != null) {
            ((ADSplashInfo) adInfo).release();
        }
        super.release();
    }

    //////////////////////////////////////  business end  //////////////////////////////////////
}

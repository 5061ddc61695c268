/*
 * Loads reward video ads and passes their events on to the caller. The caller's listener is
 * wrapped in an ADRewardListener, and an ADRewardInfo is built around this loader. Each callback
 * method passes that one shared info object to the wrapper, and does nothing while no listener is
 * bound. requestAd copies the shake setting, mute, reward user id, custom string, callback extra
 * data, extra map, screen orientation, count and timeout into an ADExtraData, then hands it to
 * adapterLoadAd.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADRewardInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADRewardListener;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.entity.ADSuyiRewardExtra;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.Map;

public class ADRewardLoader extends ADBaseLoader<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener, ADRewardListener, ADRewardInfo> {

    //////////////////////////////////////  adapter use start   //////////////////////////////////////
    @SuppressWarnings("unused")
    public void adapterShow(Context context) {
        //适配器使用
    }
    //////////////////////////////////////  adapter use end  //////////////////////////////////////

    //////////////////////////////////////  platform use start  //////////////////////////////////////
    @Override
    public final void createAdListener(ADSuyiAdListener listener) {
        // Replaces any listener bound before; the cast throws ClassCastException if the caller's
        // listener is not an ADSuyiRewardVodAdListener.
        adListener = new ADRewardListener(getPosId(), getPosName(),
                (ADSuyiRewardVodAdListener) listener);
    }

    @Override
    public final void createAdInfo() {
        // The callbacks below cast this object and pass it as is, so until it is created the
        // listener receives null info.
        adInfo = new ADRewardInfo(adapterParams, this);
    }

    @Override
    public final void callFailed(int code, String msg) {
        // Adds nothing to the base behaviour and is final here.
        super.callFailed(code, msg);
    }

    public final void callReward(Map<String, Object> map) {
        // The reward map is stored on the info before the listener fires, so the listener can read
        // it. A null map or absent info keeps any earlier reward data, and the reward event is
        // still sent.
        if (adInfo != null && map != null) {
            ((ADRewardInfo) adInfo).setRewardMap(map);
        }
        callReward();
    }

    public final void callReward() {
        if (adListener != null) {
            ((ADRewardListener) adListener).onReward((ADRewardInfo) adInfo);
        }
    }

    public final void callVideoCache() {
        if (adListener != null) {
            ((ADRewardListener) adListener).onVideoCache((ADRewardInfo) adInfo);
        }
    }

    public final void callVideoComplete() {
        if (adListener != null) {
            ((ADRewardListener) adListener).onVideoComplete((ADRewardInfo) adInfo);
        }
    }

    public final void callVideoError(int code, String msg) {
        if (adListener != null) {
            ((ADRewardListener) adListener).onVideoError((ADRewardInfo) adInfo, code, msg);
        }
    }

    //////////////////////////////////////  platform use end  //////////////////////////////////////

    //////////////////////////////////////  business start  //////////////////////////////////////

    @Override
    public final void bindListener(ADSuyiAdListener listener) {
        // Builds the same wrapper as createAdListener and bindParallelListener, so whichever of
        // them runs last decides which caller listener gets events.
        adListener = new ADRewardListener(getPosId(), getPosName(),
                (ADSuyiRewardVodAdListener) listener);
    }

    @Override
    public final void bindParallelListener(ADSuyiAdListener listener) {
        adListener = new ADRewardListener(getPosId(), getPosName(),
                (ADSuyiRewardVodAdListener) listener);
    }

    @Override
    public final void requestAd() {
        // No load is started for a host ad that has already been released.
        if (ADSuyiAdUtil.isReleased(mADSSPAd)) return;
        // A missing platform, platform position id or listener ends the request silently, with no
        // failure callback.
        if (adapterParams == null || adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                (adListener == null)) return;
        //////////////////开始处理广告加载///////////////////////////////////////////
        ADSuyiExtraParams localExtraParams = mADSSPAd.getLocalExtraParams();
        // Defaults when no local extra params are set: shake not disabled, empty user id and
        // custom string, and no extra maps.
        boolean adShakeDisable = false;
        String userId = "";
        String custom = "";
        Map<String, String> rewardCallbackExtraData = null;
        Map<String, Object> extraMap = null;
        if (localExtraParams != null) {
            adShakeDisable = localExtraParams.isAdShakeDisable();
            ADSuyiRewardExtra rewardExtra = localExtraParams.getRewardExtra();
            if (rewardExtra != null) {
                userId = rewardExtra.getUserId();
                custom = rewardExtra.getCustom();
                rewardCallbackExtraData = rewardExtra.getRewardCallbackExtraData();
            }

            extraMap = localExtraParams.getExtraMap();
        }
        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setRewardUserId(userId);
        extraData.setRewardCustom(custom);
        extraData.setExtraMap(extraMap);
        extraData.setRewardCallbackExtraData(rewardCallbackExtraData);
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());
        // fillTimeout runs on extraData before the load call, so whatever it sets is part of the
        // request.
        fillTimeout(extraData);
        // Dashes are stripped from the position id, e.g. ab-12-cd becomes ab12cd; reward ads load
        // with the host activity, not a plain context.
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    public final void notifyAdReceived() {
        // Receipt is reported only when both the info and a listener exist; otherwise it is
        // dropped.
        if (adInfo != null && adListener != null) {
            ((ADRewardListener) adListener).onAdReceive((ADRewardInfo) adInfo);
        }
    }
    @Override
    public final void release() {
        // The adapter is released first, then the info, and the base state last through super.
        adapterRelease();
        if (adInfo != null) {
            ((ADRewardInfo) adInfo).release();
        }
        super.release();
    }

    //////////////////////////////////////  business end  //////////////////////////////////////
}

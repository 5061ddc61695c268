/*
 * Loads a GDT splash ad in one of two forms chosen by extra.getAdType(). The "flow" type requests
 * one template ad through NativeExpressAD with a FlowSplashListener. Any other type builds a
 * SplashAD that only fetches. adType then steers hasExpired, adapterShow and the bidding report
 * toward either flowAd or splashAd. adapterLoadAd never assigns flowAd, so until something sets
 * it, a flow splash reports as expired and shows nothing.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSplashLoader;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;
import cn.zalretro.adsuyi.adapter.gdt.nativeads.NativeExpressContainer;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>广点通-开屏广告加载器</p>
 */
public class SplashAdLoader extends ADSplashLoader {

    /** 开屏广告 */
    public SplashAD splashAd;

    /** 类型 */
    public String adType;
    /** 模板开屏 */
    public NativeExpressContainer flowAd;
    public long startTime;

    public ArrayList materials;

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // extra is dereferenced without a null check, so loading needs non-null extra.
        adType = extra.getAdType();
        // The literal comes first in the comparison, so a null adType takes the SplashAD path
        // instead of throwing.
        if("flow".equals(adType)) {
            // Requests exactly one ad at full width with automatic height.
            NativeExpressAD expressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adapterPlacementId, new FlowSplashListener(this));
            expressAD.loadAD(1);

        } else {
            String rewardUserId = extra.getRewardUserId();
            String rewardCustom = extra.getRewardCustom();

            int timeout = extra.getTimeOut();
            splashAd = new SplashAD(context, adapterPlacementId, new SplashAdListener(this), timeout);

            // Verification options are attached only when a user id or custom data is present; the
            // reward listener is set in every case.
            if(!TextUtils.isEmpty(rewardUserId) || !TextUtils.isEmpty(rewardCustom)) {
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(rewardUserId)
                        .setCustomData(rewardCustom)
                        .build();
                splashAd.setServerSideVerificationOptions(options);
            }
            splashAd.setRewardListener(new SplashRewardListener(this));
            // fetchAdOnly loads the ad without displaying it; display happens later in adapterShow
            // through showAd.
            splashAd.fetchAdOnly();
        }
    }

    @Override
    public boolean hasExpired() {
        if("flow".equals(adType)) {
            // Flow ads are checked with isValid2 on the container; a missing container or a
            // missing splash ad counts as expired.
            return flowAd != null ? !flowAd.isValid2() : true;
        }
        return splashAd != null ? !splashAd.isValid() : true;
    }

    @Override
    public void adapterShow(ViewGroup container) {
        if("flow".equals(adType)) {
            // A flow splash with no container returns here and does not fall through to splashAd.
            if (null == flowAd) {
                return;
            }
            flowAd.renderInto(container);
            return;
        }
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    @Override
    public void adapterRelease() {
    }

    public final void uploadMaterialMap(String tag, Map material) {
        // Null or empty maps return early, so rM is not called and nothing is logged.
        if (material == null || material.isEmpty()) {
            return;
        }
        rM(material);
        ADSuyiLogUtil.d("gdt rm upload success, scene=" + tag + ", material=" + material);
    }

    @Override
    public void adapterBiddingResult(int biddingManner, ArrayList<Double> prices) {
    }

    @Override
    public void adapterBiddingCentResult(int failedPrice, ArrayList<Integer> ids) {
        // The report goes to the flow container's ad view when adType is "flow", and otherwise to
        // splashAd. A failedPrice of 99 selects a win notice; other values send a loss notice with
        // that failedPrice. Nothing is sent when the chosen object is null.
        if ("flow".equals(adType)) {
            if (flowAd != null) {
                if (failedPrice == 99) {
                    BiddingResultHelper.sendWinNotice(flowAd.getAdView(), ids);
                } else {
                    BiddingResultHelper.sendLossNotice(flowAd.getAdView(), failedPrice, ids);
                }
            }
        } else {
            if (splashAd == null) {
                return;
            }
            if (failedPrice == 99) {
                BiddingResultHelper.sendWinNotice(splashAd, ids);
            } else {
                BiddingResultHelper.sendLossNotice(splashAd, failedPrice, ids);
            }
        }
    }

}

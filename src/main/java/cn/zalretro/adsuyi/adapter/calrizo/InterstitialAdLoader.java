/*
 * Adapts the Calrizo interstitial ad to ADInterstitialLoader and adds an optional auto-close path.
 * adapterLoadAd applies the mute and shake settings and the showCloseView and closeTime extras,
 * then starts the request with an InterstitialLoadListener bound to this loader. When
 * showCloseView is on, adapterShow first registers an InterstitialLifecycleCallback for the SDK's
 * interstitial activity and then shows the ad. releaseAutoClose unregisters that callback and
 * finishes autoCloseActivity. adapterRelease runs it before freeing the SDK objects.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.manager.LifecycleManager;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.InterstitialAdInfo;

import java.util.ArrayList;

public class InterstitialAdLoader extends ADInterstitialLoader {
    public InterstitialAd interstitialAd;
    public InterstitialAdInfo interstitialAdInfo;
    public boolean showCloseView; // 是否展示关闭倒计时
    /**
     * Taken from the "closeTime" extra, with 0 passed as the default.
     */
    public int closeTime; // 自动关闭时间
    /**
     * Assigned outside this class; releaseAutoClose finishes this activity and clears the field.
     */
    public Activity autoCloseActivity; // 自动关闭的目标Activity

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        interstitialAd = new InterstitialAd(context);
        // With null extras, every setting here keeps its default: showCloseView stays false and
        // closeTime stays 0.
        if(adExtraData != null) {
            interstitialAd.setMute(adExtraData.isMute());
            interstitialAd.setSensorDisable(adExtraData.isAdShakeDisable());
            showCloseView = ADSSPExtraUtil.getExtraMapValue(adExtraData,"showCloseView",false);
            closeTime = ADSSPExtraUtil.getExtraMapValue(adExtraData,"closeTime",0);

        }
        interstitialAd.setListener(new InterstitialLoadListener(this));
        interstitialAd.loadAd(reqId);
    }

    @Override
    public boolean hasExpired() {
        return interstitialAdInfo == null || !interstitialAdInfo.isAvailable();
    }

    @Override
    public void adapterShow(Context context) {
        if (showCloseView) {
            ArrayList<String> activityNameList = new ArrayList<>();
            activityNameList.add("com.calrizo.biz.activity.InterstitialActivity");
            // Registered before showInterstitial so that the callback is already in place when the
            // named activity is created.
            LifecycleManager.getInstance().register(activityNameList, new InterstitialLifecycleCallback(this));

        }
        if (interstitialAdInfo != null) {
            interstitialAdInfo.showInterstitial(context);
        }
    }

    @Override
    public void adapterBiddingCentResult(int firstPrice, ArrayList<Integer> biddingTypes) {
        if (interstitialAdInfo == null) {
            return;
        }
        // A firstPrice of exactly 99 reports a win. Any other value is reported as a loss along
        // with the bidding types.
        if (firstPrice == 99) {
            // 竞胜
            BiddingHelper.notifyBiddingWin(interstitialAdInfo);
        } else {
            BiddingHelper.notifyBiddingLoss(interstitialAdInfo, firstPrice, biddingTypes);
        }
    }

    @Override
    public void adapterRelease() {
        // Auto-close is torn down first, so the target activity is finished before the ad objects
        // are released.
        releaseAutoClose();
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        if (interstitialAdInfo != null) {
            interstitialAdInfo.release();
        }
    }

    @Override
    public void pOpt() {
        if (interstitialAdInfo != null && interstitialAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) interstitialAdInfo).pOpt();
        }
    }

    @Override
    public void iDOpt() {
        if (interstitialAdInfo != null && interstitialAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) interstitialAdInfo).iDOpt();
        }
    }

    @Override
    public void dOpt() {
        if (interstitialAdInfo != null && interstitialAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) interstitialAdInfo).dOpt();
        }
    }

    @Override
    public int getDOptP() {
        if (interstitialAdInfo != null && interstitialAdInfo instanceof BaseAzAdInfoFunction) {
           // Returns 0 when the info is null or is not a BaseAzAdInfoFunction.
           return ((BaseAzAdInfoFunction) interstitialAdInfo).getDOptP();
        }
        return 0;
    }

    public void releaseAutoClose(){
        LifecycleManager.getInstance().unRegister();
        if(autoCloseActivity != null){
            autoCloseActivity.finish();
            autoCloseActivity = null;
        }
    }
}

/*
 * Loads a GDT UnifiedInterstitialAD interstitial and shows it either inside InterstitialActivity
 * or directly on a caller Activity, depending on the showInActivity extra. adapterLoadAd reads the
 * display options from the extra map, applies a VideoOption and starts loading with an
 * InterstitialAdListener2. adapterShow then picks its path from showInActivity.
 * collectVisibleViews gathers the visible view tree into visibleViews. releaseAutoClose destroys
 * the ad and clears that list, and adapterRelease calls it.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;
import cn.zalretro.adsuyi.adapter.gdt.activity.InterstitialActivity;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;

/**
 * <p>广点通-插屏广告加载器</p>
 */
public class InterstitialAdLoader extends ADInterstitialLoader {

    /** 广告类 */
    public UnifiedInterstitialAD interstitialAd;

    // #################### 以下为 activity 样式 ####################

    /** 是否是 activity 形式的样式 */
    public boolean showInActivity;

    // #################### 以下为自定义的自动消失效果 ####################

    /** 是否展示关闭按钮 */
    public boolean showCloseView;
    /** 广告展示时长 */
    public int closeTime;

    /**
     * Holds the last Activity passed to adapterShow on the direct path; it is not replaced when a
     * later call passes a non-Activity context.
     */
    public Activity activity;

    public ADSSPAutoCloseView autoCloseView;
    public final ArrayList visibleViews = new ArrayList();
    
    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // showCloseView and closeTime are read only when the ad is not shown in
        // InterstitialActivity. Otherwise they keep their previous values, which are false and 0
        // on a new loader.
        showInActivity = ADSSPExtraUtil.getExtraMapValue(extra, "showInActivity", false);
        if (!showInActivity) {
            showCloseView = ADSSPExtraUtil.getExtraMapValue(extra, "showCloseView", false);
            closeTime = ADSSPExtraUtil.getExtraMapValue(extra, "closeTime", 0);
        }

        // extra.isMute() is called without a null check, so loading needs non-null extra.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(extra.isMute())
                .setAutoPlayPolicy(0)
                .build();
        // The context is cast to Activity, so loading requires an Activity context.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, adapterPlacementId, new InterstitialAdListener2(this));
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.loadAD();
    }

    @Override
    public void adapterShow(Context context) {
        if (showInActivity) {
            // Any non-null context is enough for the activity path; it does not need to be an
            // Activity.
            if (context != null && interstitialAd != null) {
                InterstitialActivity.start(context, interstitialAd);
            }
        } else {
            // On the direct path the ad is shown on the stored activity, which stays null if no
            // Activity has ever been passed.
            if (context instanceof Activity) {
                activity = (Activity)context;
            }
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }


    @Override
    public boolean hasExpired() {
        // An interstitial that was never created, or was already released, counts as expired.
        return interstitialAd != null ? !interstitialAd.isValid() : true;
    }

    @Override
    public void adapterRelease() {
        releaseAutoClose();
    }

    public void releaseAutoClose() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (visibleViews != null) {
            visibleViews.clear();
        }
    }
    

    @Override
    public void adapterBiddingResult(int biddingManner, ArrayList<Double> prices) {

    }

    @Override
    public void adapterBiddingCentResult(int failedPrice, ArrayList<Integer> ids) {
        if (interstitialAd == null) {
            return;
        }
        // A failedPrice of 99 sends a win notice without a price; any other value sends a loss
        // notice with that failedPrice.
        if (failedPrice == 99) {
            BiddingResultHelper.sendWinNotice(interstitialAd, ids);
        } else {
            BiddingResultHelper.sendLossNotice(interstitialAd, failedPrice, ids);
        }
    }

    /**
     * 收集当前所有可见的控件
     *
     * @param v 当前控件
     */
    public final void collectVisibleViews(View v) {
        // A view that is fully transparent or not VISIBLE is skipped together with its whole
        // subtree, because its children cannot be seen either.
        if (v.getAlpha() == 0 || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views are added parent first, in depth-first order. For example, a visible FrameLayout
        // holding a visible TextView and a GONE ImageView adds the FrameLayout and then the
        // TextView. The list is not cleared here, so collecting the same tree twice adds each view
        // twice.
        visibleViews.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisibleViews(group.getChildAt(i));
            }
        }
    }
}

/*
 * Loads and shows a GDT UnifiedBannerView banner for the ADSuyi loader framework. adapterLoadAd
 * builds the view with a BannerAdListener2 callback and starts loading. adapterShow then adds that
 * view to a container at the size taken from the extra data. hasExpired, the bidding report and
 * adapterRelease all act on the same bannerView field, which release destroys and nulls.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;

/**
 * <p>广点通-Banner广告加载器</p>
 */
public class BannerAdLoader extends ADBannerLoader {

    /** 广告对象 */
    public UnifiedBannerView bannerView;

    /** 广告宽度 */
    public int adWidth;
    /** 广告高度 */
    public int adHeight;

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // Without extra data the size keeps whatever adWidth and adHeight already hold, which for
        // a new loader is 0 by 0.
        if (extra != null) {
            adWidth = extra.getAdWidth();
            adHeight = extra.getAdHeight();
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        bannerView = new UnifiedBannerView((Activity) context, adapterPlacementId, new BannerAdListener2(this));
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void adapterShow(ViewGroup container) {
        if (bannerView != null) {
            container.addView(bannerView, new RelativeLayout.LayoutParams(adWidth, adHeight));
        }
    }

    @Override
    public boolean hasExpired() {
        // A banner that was never created, or was already released, counts as expired.
        return bannerView != null ? !bannerView.isValid() : true;
    }

    @Override
    public void adapterRelease() {
        if (bannerView != null) {
            // The view is detached from its parent before destroy, so no container keeps holding a
            // destroyed view.
            ADSuyiViewUtil.removeSelfFromParent(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void adapterBiddingResult(int biddingManner, ArrayList<Double> prices) {

    }

    @Override
    public void adapterBiddingCentResult(int failedPrice, ArrayList<Integer> ids) {
        if (bannerView == null) {
            return;
        }
        // A failedPrice of 99 sends a win notice carrying the banner's own eCPM; any other value
        // sends a loss notice with that failedPrice.
        if (failedPrice == 99) {
            BiddingResultHelper.sendWinNoticeWithPrice(bannerView, bannerView.getECPM(), ids);
        } else {
            BiddingResultHelper.sendLossNotice(bannerView, failedPrice, ids);
        }
    }
}

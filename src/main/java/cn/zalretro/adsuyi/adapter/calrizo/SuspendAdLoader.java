/*
 * Shows a Calrizo native ad as a suspended view. adapterLoadAd stores the requested size and asks
 * for one native ad through a SuspendLoadListener bound to this loader. The loaded ad is held in
 * suspendWrapper, which is assigned outside this class. The wrapper drives showing, expiry, the
 * bidding reports and release.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSuspendLoader;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;
import cn.zalretro.adsuyi.adapter.calrizo.nativead.SuspendAdWrapper;

import com.calrizo.ad.NativeAd;

import java.util.ArrayList;

public class SuspendAdLoader extends ADSuspendLoader {
    public NativeAd nativeAd;
    public SuspendAdWrapper suspendWrapper;
    public int adWidth;
    public int adHeight;

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        // adExtraData is read without a null check, so it must be non-null.
        boolean mute = adExtraData.isMute();
        // The width and height are kept in fields because they are used later, in adapterShow.
        adWidth = adExtraData.getAdWidth();
        adHeight = adExtraData.getAdHeight();
        nativeAd = new NativeAd(context);
        nativeAd.setMute(mute);
        nativeAd.setListener(new SuspendLoadListener(this));
        nativeAd.loadAd(reqId, 1);
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // Nothing is shown unless both the wrapper and the container exist.
        if (suspendWrapper != null && container != null) {
            suspendWrapper.showSuspendView(container, adWidth, adHeight);
        }
    }

    @Override
    public boolean hasExpired() {
        return suspendWrapper == null || !suspendWrapper.isAdAvailable();
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> arrayList) {
    }

    @Override
    public void adapterBiddingCentResult(int firstPrice, ArrayList<Integer> biddingTypes) {
        // The wrapper must hold ad info, because the bidding result is reported on that info
        // rather than on the wrapper.
        if (suspendWrapper == null || suspendWrapper.getAdInfo() == null) {
            return;
        }
        if (firstPrice == 99) {
            // 竞胜
            BiddingHelper.notifyBiddingWin(suspendWrapper.getAdInfo());
        } else {
            BiddingHelper.notifyBiddingLoss(suspendWrapper.getAdInfo(), firstPrice, biddingTypes);
        }
    }

    @Override
    public void adapterRelease() {
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (suspendWrapper != null) {
            suspendWrapper.releaseAd();
        }
    }

}

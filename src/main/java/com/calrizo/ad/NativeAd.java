package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.listener.NativeAdListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.NativeFeedAdPresenter;
import com.calrizo.core.ad.base.AbstractAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A self-rendered native position: each request asks for up to the given count of ads.
 */
public class NativeAd extends AbstractAd<NativeAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeFeedAdPresenter presenter;
    private boolean mute;

    public NativeAd(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * ExoPlayer is not bundled with the SDK here; videos play in the platform player either way.
     */
    public void setUseExoPlayer(boolean useExoPlayer) {
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    @Override
    public int getRenderType() {
        // 2, unlike every other position here, because the host draws this ad in its own views.
        return 2;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new NativeFeedAdPresenter(this, handler);
        return presenter;
    }

    /**
     * The answer's ads in bid order, at most as many as asked for.
     */
    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        // Ids without ad data are skipped and do not count toward the cap. For example, with
        // getAdCount() 2 and bid order [a, b, c] where b has no data, a and c are delivered.
        List<NativeAdInfo> ads = new ArrayList<>();
        List<String> ids = adCache.getBidOrder();
        if (ids != null) {
            for (String id : ids) {
                AdData adData = adCache.getAd(id);
                if (adData != null && ads.size() < getAdCount()) {
                    ads.add(new NativeAdInfo(adCache, presenter, adData, mute));
                }
            }
        }
        // An empty list is still delivered when nothing matched or there is no bid order.
        if (presenter != null) {
            presenter.onAdReceive(ads);
        }
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}

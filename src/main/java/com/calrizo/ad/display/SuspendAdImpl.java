/*
 * Native ad entry of type "flow" that the caller attaches to its own container. registerView
 * readies touch handling, passes the container to the SuspendAdView, binds the click views,
 * registers exposure with AdViewProxy and marks the ad shown. Click and close listeners set flags
 * on the ad status and forward the event to the SuspendAd. Text getters return an empty string
 * when there is no ad data. release frees the renderer and drops its references.
 */
package com.calrizo.ad.display;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.SuspendAd;
import com.calrizo.ad.banner.SuspendAdView;
import com.calrizo.ad.bean.SuspendAdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.manager.AdViewProxy;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.core.ad.base.AdInfo;

import java.util.Arrays;
import java.util.List;

public class SuspendAdImpl extends AdInfo implements SuspendAdInfo {

    private SuspendAdView flowRenderer;
    private SuspendAd suspendAd;
    private ViewGroup container;

    public SuspendAdImpl(AdCacheGroup cacheGroup, AdBaseHandler handler, SuspendAd suspendAd) {
        super(handler);
        setCacheGroup(cacheGroup);
        this.suspendAd = suspendAd;
    }

    private void reportExposure() {
        try {
            // Logging needs a black-app ad that is not pst; e.g. getIsPst false and isBlackApp
            // true give true. With no SuspendAd only the black-app flag counts.
            boolean blackApp = getAdData() != null ? getAdData().isBlackApp() : false;
            String adBlockId = suspendAd != null ? suspendAd.getPosId() : "";
            boolean isNeedLog = true;
            if (suspendAd != null) {
                isNeedLog = !suspendAd.getIsPst();
            }

            // Exposure is registered only when both renderer and container are set, so
            // setFlowRenderer must come before registerView.
            if (flowRenderer != null && container != null) {
                AdViewProxy.getInstance().registerAd(adBlockId, getBidId(), "flow", 3, container, isNeedLog && blackApp, getAdData(), false, flowRenderer);
            }
        } catch (Exception e) {
            // exposure registration failures are ignored
        }
    }

    private void bindClickViews(List<View> clickViews) {
        // A null or empty list binds nothing; each view gets its own listener.
        if (clickViews != null && clickViews.size() > 0) {
            for (int i = 0; i < clickViews.size(); i++) {
                View clickView = clickViews.get(i);
                clickView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Sets the clicked flag, then reports the click with type 0; after release
                        // only the flag is set.
                        if (getAdStatus() != null) {
                           getAdStatus().setClicked(true);
                        }
                        if (suspendAd != null) {
                            suspendAd.onAdClick(v, SuspendAdImpl.this, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void logUnsupportedBidding() {
        LogUtils.error("非标不支持bl");
    }

    @Override
    public String getAdSource() {
        if (null == getAdData()) {
            return "";
        } else {
            return getAdData().getAdSource();
        }
    }

    @Override
    public String getAdTarget() {
        if (null == getAdData()) {
            return "";
        } else {
            return getAdData().getAdTarget();
        }
    }

    @Override
    public String getDesc() {
        if (null == getAdData()) {
            return "";
        } else {
            return getAdData().getDesc();
        }
    }

    @Override
    public String getImageUrl() {
        // Unlike the other getters, a null image URL also becomes an empty string.
        if (null == getAdData()) {
            return "";
        } else {
            return getAdData().getImageUrl() == null ? "" : getAdData().getImageUrl();
        }
    }

    @Override
    public String getTitle() {
        if (null == getAdData()) {
            return "";
        } else {
            return getAdData().getTitle();
        }
    }

    @Override
    public String getAdType() {
        return "flow";
    }


    @Override
    public void registerCloseView(View closeView) {
        // Sets the closed flag, then notifies the SuspendAd unless it was released.
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getAdStatus() != null) {
                   getAdStatus().setClosed(true);
                }
                if (suspendAd != null) {
                    suspendAd.onAdClose(SuspendAdImpl.this);
                }
            }
        });
    }

    @Override
    public void registerView(ViewGroup container, View... clickViews) {
        // Stored first because reportExposure reads the container field.
        this.container = container;
        if (getAdData() != null) {
            getAdData().readyTouch(this.container);
        }
        if (null != flowRenderer) {
            flowRenderer.setCustomView(container);
        }
        // Empty varargs turn into null so binding is skipped.
        bindClickViews(clickViews != null && clickViews.length > 0 ? Arrays.asList(clickViews) : null);
        reportExposure();
        markShown(true);
    }

    @Override
    public void release() {
        super.release();
        if (null != flowRenderer) {
            flowRenderer.release();
            flowRenderer = null;
        }
        // Dropping the SuspendAd makes later clicks and closes on bound views update the status
        // only.
        suspendAd = null;
        container = null;
    }

    public void setFlowRenderer(SuspendAdView flowRenderer) {
        this.flowRenderer = flowRenderer;
    }

}

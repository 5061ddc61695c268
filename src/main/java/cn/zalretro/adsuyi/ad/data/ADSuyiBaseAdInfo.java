package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;

/**
 * Base of every ad info a platform loader hands out.
 *
 * @param <L> the SDK listener the info reports its clicks, exposures and closes to
 * @param <T> the platform's own ad object
 */
public abstract class ADSuyiBaseAdInfo<L, T> implements ADSuyiAdInfo, IBaseRelease {
    /**
     * Null when the no-arg constructor was used, until setAdapterParams is called.
     */
    public ADSuyiAdapterParams adapterParams;
    public L adListener;
    /**
     * Price in yuan. It stays 0 until a loader sets it.
     */
    public double bidECPMYuan;
    public int platformIcon;
    /**
     * Set first in release, so anything that runs during release already sees the ad as released.
     */
    public boolean released;

    /**
     * For loaders that set their params later through setAdapterParams; getPosId returns "" until
     * then.
     */
    public ADSuyiBaseAdInfo() {
    }

    public ADSuyiBaseAdInfo(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public L getAdListener() {
        return adListener;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    /**
     * The platform's position id the ad came from; "" before the loader stamped its params.
     */
    @Override
    public String getPosId() {
        if (adapterParams != null && adapterParams.getPlatformPosId() != null) {
            return adapterParams.getPlatformPosId().getPlatformPosId();
        }
        return "";
    }

    /**
     * The price a bidding platform offered, in yuan.
     */
    public void setBidECPMYuan(double bidECPMYuan) {
        this.bidECPMYuan = bidECPMYuan;
    }

    public int getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(int platformIcon) {
        this.platformIcon = platformIcon;
    }

    /**
     * Platform objects stay with their adapters (each subclass keeps its own), so the SDK hands
     * none out here.
     */
    @Deprecated
    public T getAdapterAdInfo() {
        return null;
    }

    /**
     * A tap on the close view counts as the user closing the ad; adapters whose platform draws
     * its own close button register it themselves.
     */
    public void registerCloseView(View closeView) {
        if (closeView != null) {
            // Replaces any click listener the view already had.
            closeView.setOnClickListener(new CloseClickListener(this));
        }
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Drops the SDK's hold first, then lets the adapter free the platform's object; the listener
     * goes last so no event reaches the app from a released ad.
     */
    @Override
    public void release() {
        released = true;
        releaseNb();
        releaseAdapter();
        adListener = null;
    }

    public abstract void onAdContainerClick(View view);

    public abstract void onActionClick(ViewGroup adContainer, View actionView);

    public abstract void onCloseClick(View closeView);

    public abstract void releaseNb();

    public abstract void releaseAdapter();

    public abstract boolean hasExpired();

    /**
     * Routes the tap to the ad's own close handling, which each subclass defines. It holds the ad
     * info for as long as the view keeps this listener.
     */
    static class CloseClickListener implements View.OnClickListener {
        public final ADSuyiBaseAdInfo adInfo;

        CloseClickListener(ADSuyiBaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onClick(View v) {
            adInfo.onCloseClick(v);
        }
    }
}

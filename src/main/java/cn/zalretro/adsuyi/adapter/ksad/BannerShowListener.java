/*
 * Forwards banner clicks and exposure to the loader; the download-tips events do nothing.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 快手横幅的曝光和点击
 */
class BannerShowListener implements KsNativeAd.AdInteractionListener {
    public final BannerAdLoader loader;

    public BannerShowListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    /**
     * The clicked view and ad arguments are ignored; only the loader given at construction is
     * used.
     */
    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        loader.callClick();
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        loader.callExpose();
    }

    /**
     * Returns false for every download dialog and never uses the given listener.
     */
    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}

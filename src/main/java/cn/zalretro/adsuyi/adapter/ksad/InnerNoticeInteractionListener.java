/*
 * Forwards in-app notice clicks and exposure to the loader; the download-tips events do nothing,
 * and the download dialog hook returns false.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 快手应用内通知的曝光和点击；点击后通知关闭
 */
class InnerNoticeInteractionListener implements KsNativeAd.AdInteractionListener {
    public final InnerNoticeAdLoader loader;

    public InnerNoticeInteractionListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        // The click is reported before adapterRelease is called, for every click.
        loader.callClick();
        loader.adapterRelease();
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        loader.callExpose();
    }

    /**
     * The given click listener is not used.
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

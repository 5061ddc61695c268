/*
 * Renders a KsNativeAd as a banner of fixed width and height inside a BannerView, and passes SDK
 * show and click callbacks on to a listener. show picks one image and one title from the ad's
 * fields and binds them together with the description. It then adds the view to the container and
 * registers it with the SDK, using this object as the listener. Both listeners are plain fields
 * read when an event happens, so they can be set before or after show.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.adapter.ksad.banner.BannerView;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 类的作用：Banner包装类
 */
public class KsBannerAd implements KsNativeAd.AdInteractionListener {

    public final KsNativeAd nativeAd;
    public ADSuyiSingleClickListener clickListener;
    public KsNativeAd.AdInteractionListener interactionListener;
    public final int width;
    public final int height;

    public KsBannerAd(KsNativeAd nativeAd, int width, int height) {
        this.nativeAd = nativeAd;
        this.width = width;
        this.height = height;
    }

    public void show(ViewGroup container){
        // With no ad, the container is left untouched.
        if (nativeAd == null) {
            return;
        }
        container.removeAllViews();
        BannerView adView = new BannerView(container.getContext(), width, height);
        String imageUrl = null;
        // Image order: first image in the list, else the app icon URL, else the video cover URL.
        // If all are missing, imageUrl stays null.
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
            KsImage image = nativeAd.getImageList().get(0);
            imageUrl = image.getImageUrl();
        } else if (!TextUtils.isEmpty(nativeAd.getAppIconUrl())){
            imageUrl = nativeAd.getAppIconUrl();
        } else if (nativeAd.getVideoCoverImage() != null && !TextUtils.isEmpty(nativeAd.getVideoCoverImage().getImageUrl())){
            imageUrl = nativeAd.getVideoCoverImage().getImageUrl();
        }
        String title = null;
        // Title order: product name, else app name, else description. For example, an ad with an
        // empty product name, app name "Foo" and a description gets the title "Foo".
        if (!TextUtils.isEmpty(nativeAd.getProductName())) {
            title = nativeAd.getProductName();
        } else if (!TextUtils.isEmpty(nativeAd.getAppName())) {
            title = nativeAd.getAppName();
        } else {
            title = nativeAd.getAdDescription();
        }
        adView.bindData(imageUrl, title, nativeAd.getAdDescription());
        // The banner's close listener forwards to clickListener when the click happens, and does
        // nothing if none is set.
        adView.setCloseListener(new NativeClickListener(this));
        ADSuyiViewUtil.addAdViewToAdContainer(container, adView, new ViewGroup.LayoutParams(width, height));
        //视图注册
        nativeAd.registerViewForInteraction(adView.getViewGroup(), adView.getClickViewList(), this);
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // Events are dropped while no interactionListener is set.
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, ksNativeAd);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        if (interactionListener != null) {
            interactionListener.onAdShow(ksNativeAd);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    public void setClickListener(ADSuyiSingleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setInteractionListener(KsNativeAd.AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

}

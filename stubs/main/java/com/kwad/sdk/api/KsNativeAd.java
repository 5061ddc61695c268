// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
// No ad is served, so no ad object is ever made.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface KsNativeAd extends BaseKSAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int errorCode, int extraCode);
    }

    String getProductName();

    String getAppName();

    String getAdDescription();

    String getActionDescription();

    int getInteractionType();

    String getCorporationName();

    String getAppVersion();

    String getPermissionInfoUrl();

    String getAppPrivacyUrl();

    String getIntroductionInfoUrl();

    String getIntroductionInfo();

    long getAppPackageSize();

    String getAppIconUrl();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    String getVideoUrl();

    int getMaterialType();

    void setDownloadListener(KsAppDownloadListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    View getVideoView(Context context, KsAdVideoPlayConfig config);
}

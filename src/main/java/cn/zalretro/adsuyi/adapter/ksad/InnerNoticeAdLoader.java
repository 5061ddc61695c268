/*
 * Loads one Kuaishou native ad and shows it as an in-app notice dialog. adapterShow needs nativeAd
 * to be set. It builds the dialog and fills it from the ad's first valid image, app name,
 * description and interaction type. It then registers the dialog's click views with the ad and
 * shows the dialog. adapterRelease dismisses the dialog and clears noticeDialog.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeThirdPartyAdDialog2;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer2;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class InnerNoticeAdLoader extends ADInnerNoticeLoader {
    /**
     * Taken from the dialog in adapterShow; this is the view registered with the ad.
     */
    public ADSuyiNoticeAdContainer2 noticeContainer;
    public ADSuyiInnerNoticeThirdPartyAdDialog2 noticeDialog;
    public KsNativeAd nativeAd;

    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posID = AdPosIdParser.parsePosId(adsuyiPlacementId);
        if (posID == 0L){
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene scene = new KsScene.Builder(posID).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new InnerNoticeLoadListener(this));
    }

    @Override
    public void adapterShow(Activity activity) {
        noticeDialog = new ADSuyiInnerNoticeThirdPartyAdDialog2(activity);
        noticeContainer = noticeDialog.getNoticeAdContainer();
        noticeDialog.setNotificationListener(new InnerNoticeListener(this));

        // 多图处理
        List<String> images = new ArrayList<>();
        // Null or invalid images are skipped; with no valid image an empty URL is rendered. For
        // example, images [invalid, A, B] render A.
        List<KsImage> imageList = nativeAd.getImageList();
        for (int i = 0; i < imageList.size(); i++) {
            KsImage image = imageList.get(i);
            if (image != null && image.isValid()){
                images.add(image.getImageUrl());
            }
        }
        String imageUrl = images.size() > 0 ? images.get(0) : "";
        // Interaction type 1 gets the download label; any other type gets the view-details label.
        noticeDialog.render(imageUrl, nativeAd.getAppName(), nativeAd.getAdDescription(), R.drawable.adsuyi_kuaishou_platform_icon, nativeAd.getInteractionType() == 1 ? "立即下载" : "查看详情");
        if (noticeContainer != null){
            // 将渲染的对话框中的关键控件的点击事件绑定到快手的广告创意中
            List<View> clickViewList = new ArrayList<>();
            // The container is always added last, so it stays clickable even when the dialog
            // offers no click views.
            if (!noticeDialog.getClickViewList().isEmpty()){
                clickViewList.addAll(noticeDialog.getClickViewList());
            }
            clickViewList.add(noticeContainer);
            nativeAd.registerViewForInteraction(noticeContainer, clickViewList, new InnerNoticeInteractionListener(this));
        }
        noticeDialog.show();
    }

    @Override
    public void adapterRelease() {
        // The null check lets release run more than once without error.
        if (noticeDialog != null){
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }
}

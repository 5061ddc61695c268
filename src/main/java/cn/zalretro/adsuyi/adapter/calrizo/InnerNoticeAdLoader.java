/*
 * Shows a Calrizo native ad as an in-app notice dialog. adapterLoadAd requests one native ad
 * through an InnerNoticeLoadListener bound to this loader. adapterShow fills an InnerNoticeDialog
 * from nativeAdInfo and registers the dialog's views for the ad. adapterRelease dismisses the
 * dialog.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.adapter.calrizo.suspend.InnerNoticeDialog;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.bean.NativeAdInfo;

public class InnerNoticeAdLoader extends ADInnerNoticeLoader {
    public NativeAd nativeAd;
    public NativeAdInfo nativeAdInfo;
    public InnerNoticeDialog noticeDialog;

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        nativeAd = new NativeAd(context);
        nativeAd.setListener(new InnerNoticeLoadListener(this));
        // The second argument asks for a single ad.
        nativeAd.loadAd(reqId, 1);
    }

    @Override
    public void adapterShow(Activity activity) {
        noticeDialog = new InnerNoticeDialog(activity);
        noticeDialog.setNotificationListener(new InnerNoticeDialogListener(this));
        // The image URL, title and description come from the loaded info; the platform icon comes
        // from this module's resources.
        noticeDialog.render(nativeAdInfo.getImageUrl(), nativeAdInfo.getTitle(), nativeAdInfo.getDesc(),
                R.drawable.adsuyi_calrizo_platform_icon);
        noticeDialog.show();

        if (nativeAdInfo != null && noticeDialog != null) {
            // Registration happens after show, using the dialog's container and all of its
            // clickable views converted to an array.
            nativeAdInfo.registerView(noticeDialog.getNoticeAdContainer(), noticeDialog.getClickViewListAll().toArray(new View[noticeDialog.getClickViewListAll().size()]));
        }
    }

    @Override
    public void adapterRelease() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            // Cleared so that a second release call skips the dismiss.
            noticeDialog = null;
        }
    }

}

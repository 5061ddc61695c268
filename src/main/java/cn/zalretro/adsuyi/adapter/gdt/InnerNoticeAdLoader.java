/*
 * Loads one GDT native ad and shows it as an in-app notice dialog. adapterLoadAd requests a single
 * ad through NativeUnifiedAD with a NoticeAdListener. adapterShow then builds a NoticeAdDialog
 * over the nativeAd field, which must be set beforehand, and wires the dialog and ad event
 * listeners. It shows the dialog and fills it with the ad's image, title and description.
 * adapterRelease closes the dialog through dismissDialog.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.adapter.gdt.widget.NoticeAdDialog;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * <p>广点通-应用内通知广告加载器</p>
 */
public class InnerNoticeAdLoader extends ADInnerNoticeLoader {

    /** 广告对象 */
    public NativeUnifiedADData nativeAd;

    /** 广告弹窗 */
    public NoticeAdDialog noticeDialog;

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, adapterPlacementId, new NoticeAdListener(this));
        unifiedAD.loadData(1);
    }

    @Override
    public void adapterShow(Activity activity) {
        noticeDialog = new NoticeAdDialog(activity, nativeAd);
        noticeDialog.setDialogListener(new NoticeDialogListener(this));
        // nativeAd is dereferenced without a check, so adapterShow needs it to be non-null.
        nativeAd.setNativeAdEventListener(new NativeAdEventListener(this));

        noticeDialog.show();
        noticeDialog.bindContent(nativeAd.getImgUrl(), nativeAd.getTitle(), nativeAd.getDesc());
    }

    @Override
    public void adapterRelease() {
        dismissDialog();
    }

    /**
     * 关闭弹窗
     */
    public final void dismissDialog() {
        // The field is nulled after dismiss, so a second call, or a release made before any show,
        // does nothing.
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }
}

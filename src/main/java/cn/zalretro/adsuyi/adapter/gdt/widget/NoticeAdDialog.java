/*
 * Builds the notice's view through the base dialog's render, then ties it to a platform ad. The
 * rendered content is moved into a NativeAdContainer that takes its place, and the ad is bound to
 * that container with the dialog's click views.
 */
package cn.zalretro.adsuyi.adapter.gdt.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeThirdPartyAdDialog2;
import cn.zalretro.adsuyi.adapter.gdt.R;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通应用内通知：SDK 的通知弹窗，内容放在广点通的 NativeAdContainer 里绑定广告
 */
public class NoticeAdDialog extends ADSuyiInnerNoticeThirdPartyAdDialog2 {
    public final NativeUnifiedADData nativeAd;

    public NoticeAdDialog(Activity activity, NativeUnifiedADData nativeAd) {
        super(activity);
        this.nativeAd = nativeAd;
    }

    public void setDialogListener(ADSuyiNoticeListener2 listener) {
        setNotificationListener(listener);
    }

    /**
     * The platform counts clicks and exposure only inside its own container, so the notice's
     * content moves into one before the ad is bound to it.
     */
    public void bindContent(String imageUrl, String title, String desc) {
        // The fixed platform icon and the "查看详情" label are used for every notice from this
        // platform.
        render(imageUrl, title, desc, R.drawable.adsuyi_gdt_platform_icon, "查看详情");
        ViewGroup container = getNoticeAdContainer();
        NativeAdContainer adContainer = new NativeAdContainer(getContext());
        // Children are taken from index 0 until none remain, which keeps their order; each one is
        // removed before it is added, because Android forbids a view from having two parents.
        while (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            container.removeViewAt(0);
            adContainer.addView(child);
        }
        container.addView(adContainer);
        nativeAd.bindAdToView(getContext(), adContainer, new FrameLayout.LayoutParams(0, 0), getClickViewList());
    }
}

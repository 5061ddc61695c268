/*
 * Single-click listener that KsBannerAd sets as its banner's close listener. It reads the banner's
 * clickListener when the click happens and forwards the click, doing nothing if none is set.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.view.View;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;

/**
 * 类的作用：广告事件监听器
 */
class NativeClickListener extends ADSuyiSingleClickListener {

    public final KsBannerAd banner;

    public NativeClickListener(KsBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onSingleClick(View view) {
        if (banner.clickListener != null) {
            banner.clickListener.onSingleClick(view);
        }
    }

}

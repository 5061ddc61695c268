/*
 * Each single click delivered to onSingleClick reports the banner as closed through the loader's
 * callClose.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.view.View;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;

/**
 * 快手横幅的关闭按钮
 */
class BannerDislikeListener extends ADSuyiSingleClickListener {
    public final BannerAdLoader loader;

    public BannerDislikeListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSingleClick(View view) {
        loader.callClose();
    }
}

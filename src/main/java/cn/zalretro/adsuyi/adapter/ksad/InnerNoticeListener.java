/*
 * Turns the notice's onClose into the loader's callClose and does nothing else.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;

/**
 * 快手应用内通知被用户关闭
 */
class InnerNoticeListener implements ADSuyiNoticeListener2 {
    public final InnerNoticeAdLoader loader;

    public InnerNoticeListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClose() {
        loader.callClose();
    }
}

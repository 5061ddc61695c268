/*
 * Turns a close of the in-app notice dialog into the loader's close callback, so a user's
 * dismissal reaches the app.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;

/**
 * 天目应用内通知被用户关闭
 */
class InnerNoticeDialogListener implements ADSuyiNoticeListener2 {
    public final InnerNoticeAdLoader loader;

    public InnerNoticeDialogListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClose() {
        loader.callClose();
    }
}

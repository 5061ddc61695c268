/*
 * Turns the notice dialog's onClose into the loader's callClose and does nothing else.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;

/**
 * 广点通应用内通知被用户关闭
 */
class NoticeDialogListener implements ADSuyiNoticeListener2 {
    public final InnerNoticeAdLoader loader;

    public NoticeDialogListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClose() {
        loader.callClose();
    }
}

/*
 * Runnable posted three seconds after onCreate that finishes the page only if onAdShow has not yet
 * cleared adNotShown, without calling the close callback.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

/**
 * 广告仍未展示时关闭插屏页面
 */
class AutoCloseTask implements Runnable{

    public final KsInterstitialActivity activity;

    public AutoCloseTask(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //广告没有展示就关闭当前的页面
        if (activity.adNotShown) {
            activity.finish();
        }
    }
}

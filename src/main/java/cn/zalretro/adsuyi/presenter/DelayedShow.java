/*
 * When shown, posts an AdLoadRunnable for the target on the target's handler after the target's
 * delay; without a handler, or with a delay of 0 or less, nothing is posted.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.a.i.AdShowable;

/**
 * 展示延时任务
 */
class DelayedShow implements AdShowable {

    public final DelayedShowTarget presenter;

    public DelayedShow(DelayedShowTarget p) {
        presenter = p;
    }

    @Override
    public void show() {
        DelayedShowTarget target = presenter;
        Handler handler = target.handler;
        if (null != handler && target.delay > 0) {
            handler.postDelayed(new AdLoadRunnable(target), target.delay);
        }
    }
}

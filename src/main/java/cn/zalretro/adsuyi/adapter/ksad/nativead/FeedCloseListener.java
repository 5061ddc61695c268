/*
 * Click listener for the feed close icon; each click reports a close on the owning FeedExpressAd.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import android.view.View;

/**
 * 类的作用：关闭事件处理器
 */
class FeedCloseListener implements View.OnClickListener {

    public final FeedExpressAd owner;

    public FeedCloseListener(FeedExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callClose();
    }

}

/*
 * Adapts the SDK's notice dialog for the calrizo adapter, with a fixed action text and a click
 * list that covers the whole notice.
 */
package cn.zalretro.adsuyi.adapter.calrizo.suspend;

import android.app.Activity;
import android.view.View;

import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeThirdPartyAdDialog2;

import java.util.List;

/**
 * 天目应用内通知：SDK 的通知弹窗，整条通知都可点击
 */
public class InnerNoticeDialog extends ADSuyiInnerNoticeThirdPartyAdDialog2 {

    public InnerNoticeDialog(Activity activity) {
        super(activity);
    }

    public void render(String imageUrl, String title, String desc, int platformIcon) {
        // Passes a fixed action label to the parent's render.
        render(imageUrl, title, desc, platformIcon, "查看详情");
    }

    public List<View> getClickViewListAll() {
        // getClickViewList returns a new list, so adding the container here leaves the parent
        // untouched. Because the container wraps the whole row, any tap on the notice counts as a
        // click on the ad.
        List<View> views = getClickViewList();
        views.add(getNoticeAdContainer());
        return views;
    }
}

/*
 * Adds an auto-close countdown view to the current screen. showAutoCloseView searches the
 * activity's content view for its first direct RelativeLayout child. It pins a new
 * ADSSPAutoCloseView at that layout's bottom center, 80 dp above the edge, gives it the caller's
 * listener and starts it. If there is no RelativeLayout child, nothing is added, and any exception
 * is swallowed so it never reaches the caller.
 */
package cn.zalretro.adsuyi.adapter.calrizo.bidding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

/**
 * 在activity内容区域的第一个RelativeLayout底部添加自动关闭视图
 */
public class AutoCloseHelper {

    /**
     * @param activity        目标activity
     * @param closeButtonType 传给ADSSPAutoCloseView的类型参数
     * @param closeListener   自动关闭监听器
     */
    public static void showAutoCloseView(Activity activity, int closeButtonType, ADSSPAutoCloseView.AutoCloseListener closeListener) {
        try {
            if (activity != null) {
                ViewGroup adContainer = activity.findViewById(android.R.id.content);
                // A null or empty content view leaves nothing to attach to, so the method returns
                // without effect.
                if (adContainer == null || adContainer.getChildCount() <= 0) {
                    return;
                }
                for (int i = 0; i < adContainer.getChildCount(); i++) {
                    View childView = adContainer.getChildAt(i);
                    // Only the first RelativeLayout child is used, and the break below ends the
                    // loop after one view is added. A second call adds a second view.
                    if (childView != null && childView instanceof RelativeLayout) {
                        RelativeLayout parentLayout = (RelativeLayout) childView;
                        RelativeLayout.LayoutParams ivLayoutParam = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        ivLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ivLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ivLayoutParam.bottomMargin = ADSuyiDisplayUtil.dp2px(80);
                        ADSSPAutoCloseView autoCloseView = new ADSSPAutoCloseView(parentLayout.getContext(), closeButtonType);
                        // The listener is attached before the view is added and started, so
                        // start() runs with the listener already in place.
                        autoCloseView.setAutoCloseListener(closeListener);
                        parentLayout.addView(autoCloseView, ivLayoutParam);
                        autoCloseView.start();
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

}

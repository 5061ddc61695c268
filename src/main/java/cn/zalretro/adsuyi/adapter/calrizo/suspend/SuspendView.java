/*
 * A FrameLayout that inflates the floating-ad layout and sizes its picture to the requested width
 * and height. It exposes the close button so callers can register it. Images are loaded through
 * the image loader configured on ADSuyiSdk.
 */
package cn.zalretro.adsuyi.adapter.calrizo.suspend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.adapter.calrizo.R;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.ArrayList;

/**
 * 天目悬浮广告视图，包含图片和关闭按钮
 */
public class SuspendView extends FrameLayout {

    public final ViewGroup container;
    public final ImageView picView;
    public final ImageView closeView;
    public final ArrayList views;

    public SuspendView(Context context, int viewWidth, int viewHeight) {
        super(context);
        int defWidth = ADSuyiDisplayUtil.dp2px(80);
        int defHeight = ADSuyiDisplayUtil.dp2px(80);

        // A width or height of 0 or less falls back to 80 dp; given values are used directly as
        // pixels. For example, (0, 120) gives an image 80 dp wide and 120 px tall.
        viewWidth = viewWidth <= 0 ? defWidth : viewWidth;
        viewHeight = viewHeight <= 0 ? defHeight : viewHeight;

        // The layout is inflated against this view without being attached, so its root keeps
        // FrameLayout-compatible layout params from XML. It is attached below with addView.
        container = (ViewGroup) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adsuyi_calrizo_suspend_view, this, false);
        LinearLayout llContainer = container.findViewById(R.id.adsuyi_calrizo_suspend_ll_container);
        picView = container.findViewById(R.id.adsuyi_calrizo_suspend_iv_pic);
        ViewGroup.LayoutParams ivParams = picView.getLayoutParams();
        ivParams.width = viewWidth;
        ivParams.height = viewHeight;
        picView.setLayoutParams(ivParams);

        closeView = container.findViewById(R.id.adsuyi_calrizo_suspend_iv_close);

        views = new ArrayList();
        views.add(this);
        views.add(picView);

        this.addView(container);

    }

    public void loadImage2(String url) {
        // Loading is skipped without error when no image loader is configured, the picture view is
        // null, or the URL is empty.
        if (ADSuyiSdk.getInstance().getImageLoader() != null && picView != null && !TextUtils.isEmpty(url)) {
            ADSuyiSdk.getInstance().getImageLoader().loadImage(getContext(), url, picView);
        }
    }

    public View getCloseView() {
        return closeView;
    }

}

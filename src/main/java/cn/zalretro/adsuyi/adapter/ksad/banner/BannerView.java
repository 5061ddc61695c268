/*
 * Builds a banner ad view from an inflated left-picture template, sizes it to a requested width
 * and height, and fills it with an image and one line of text. The constructor inflates the
 * template, finds its child views and runs resize, then records which views count as ad clicks
 * before attaching the inflated tree. bindData loads the picture through the SDK image loader when
 * one is set, and shows the description or, failing that, the title. setCloseListener wires the
 * close icon.
 */
package cn.zalretro.adsuyi.adapter.ksad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    public final ViewGroup rootLayout;
    public final RelativeLayout rlContainer;
    public final ImageView ivPic;
    public final TextView tvDesc;
    public final ImageView ivClose;

    public final ArrayList<View> clickViews;

    public BannerView(Context context, int width, int height) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attachToRoot false gives the root FrameLayout-style layout
        // params without adding it yet; resize below depends on those params being present, and
        // addView happens last.
        rootLayout = (ViewGroup) mInflater.inflate(
                R.layout.adsuyi_kuaishou_banner_template_style_left_pic, this, false);

        rlContainer = rootLayout.findViewById(R.id.adsuyi_kuaishou_banner_rl_container);
        ivPic = rootLayout.findViewById(R.id.adsuyi_kuaishou_banner_iv_pic);
        tvDesc = rootLayout.findViewById(R.id.adsuyi_kuaishou_banner_tv_desc);
        ivClose = rootLayout.findViewById(R.id.adsuyi_kuaishou_banner_iv_close);

        resize(width, height);

        // The banner itself, the picture and the text count as click targets; the close icon is
        // not in the list.
        clickViews = new ArrayList<>();
        clickViews.add(this);
        clickViews.add(ivPic);
        clickViews.add(tvDesc);

        addView(rootLayout);
    }

    public void bindData(String imgUrl, String title, String desc) {
        if (ADSuyiSdk.getInstance().getImageLoader() != null && ivPic != null && !TextUtils.isEmpty(imgUrl)) {
            ADSuyiSdk.getInstance().getImageLoader().loadImage(getContext(), imgUrl, ivPic);
        }

        if (tvDesc != null) {
            // The description wins over the title; when both are empty the text view keeps
            // whatever it already showed.
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            } else if (!TextUtils.isEmpty(title)) {
                tvDesc.setText(title);
            }
        }
    }

    public List<View> getClickViewList() {
        return clickViews;
    }

    public ViewGroup getViewGroup() {
        return this;
    }

    public void setCloseListener(ADSuyiSingleClickListener listener) {
        if (ivClose != null && listener != null) {
            ivClose.setOnClickListener(listener);
        }
    }

    /**
     * 自适应刷新
     */
    public void resize(int width, int height) {
        if (rlContainer != null) {
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();

            layoutParams.width = width;
            layoutParams.height = height;

            rlContainer.setLayoutParams(layoutParams);
        }

        if (ivPic != null) {
            // The picture is 16:9 at full height, but never wider than half the banner, e.g. width
            // 600, height 150 gives min(2400/9 = 266, 300) = 266 with integer division.
            int newWidth = Math.min(height * 16 / 9, width / 2);

            ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = height;
            ivPic.setLayoutParams(layoutParams);
        }

        if (tvDesc != null) {
            // Text gets the banner height minus 16dp.
            int newHeight = height - ADSuyiDisplayUtil.dp2px(16);

            int maxLines = calcMaxLines(tvDesc, newHeight);

            // A result of 0 or 1, including a negative count from a very short banner, leaves the
            // layout's own max lines untouched.
            if (maxLines > 1) {
                tvDesc.setMaxLines(maxLines);
            }
        }

    }

    /**
     * Floors usable height over line height, e.g. height 200, no padding, line height 48 gives
     * floor(4.17) = 4; a non-positive line height returns 0.
     */
    public int calcMaxLines(TextView textView, int height) {
        // 计算可用高度
        int availableHeight = height - textView.getPaddingTop() - textView.getPaddingBottom();

        // 计算行高
        float lineHeight = textView.getLineHeight();

        if (lineHeight <= 0) {
            return 0; // 避免除以零
        }

        return (int) Math.floor(availableHeight / lineHeight);
    }

}

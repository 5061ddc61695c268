/*
 * Base for banner ad templates: the factory picks a concrete subclass by ad type, the subclass
 * inflates its layout and fills the shared protected view fields, and bindData then loads the
 * image and fills whichever of those fields the layout provided. The image-load callback given to
 * the factory is stored and passed to the image loader on each bind.
 */
package com.calrizo.core.ad.view.banner.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.entity.AdSize;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.listener.ImageLoadCallback;

/**
 * 广告模板视图基类
 */
public abstract class AdTemplateView extends FrameLayout {
    protected ViewGroup rootView;
    protected ImageView imageView;
    protected AdTargetView targetView;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView iconView;
    private ImageLoadCallback adListener;

    public AdTemplateView(Context context) {
        super(context);
        // initViews runs inside the base constructor, before any subclass field initializers, so
        // implementations should only assign the inherited view fields here.
        initViews();
        afterInflate();
    }

    public void afterInflate() {
    }

    /**
     * 根据模板类型创建对应视图，未知类型返回 null
     */
    public static AdTemplateView create(Context context, int adType, String spec, ImageLoadCallback adListener) {
        AdTemplateView adView = null;
        // Type 1 gives a ThumbnailTemplateView and 4 a CompactTemplateView; any other value leaves
        // adView null and skips the listener.
        if (adType == 1) {
            adView = new ThumbnailTemplateView(context);
        } else if (adType == 4) {
            adView = new CompactTemplateView(context);
        }

        if (adView != null) {
            adView.setAdListener(adListener);
        }

        return adView;
    }

    public void bindData(String imageUrl, String title, String desc, String targetInfo, String adSource) {
        CalrizoSDK.getInstance().getImageLoader().loadImage(imageView.getContext(),
                imageUrl, imageView, adListener);

        if (titleView != null) {
            // A non-empty desc takes precedence over title, e.g. an empty desc with title "Sale"
            // shows "Sale".
            titleView.setText(!TextUtils.isEmpty(desc) ? desc : title);
        }

        if (targetView != null) {
            targetView.setTargetInfo(targetInfo);
        }
        // The source label is shown only when non-empty; otherwise descView keeps the visibility
        // its layout gives it.
        if (!TextUtils.isEmpty(adSource) && descView != null) {
            descView.setText(adSource);
            descView.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        if (longClickListener != null && targetView != null) {
            targetView.setOnLongClickListener(longClickListener);
        }
    }

    public void setAdListener(ImageLoadCallback adListener) {
        this.adListener = adListener;
    }

    public abstract View getContentView();

    public abstract void adjustLayout(int width, int height, AdSize adSize);

    public abstract View getTemplateView();

    public abstract void initViews();

    public void onDetached() {
    }
}

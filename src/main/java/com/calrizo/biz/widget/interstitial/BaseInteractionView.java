/*
 * Provides shared state and styling helpers for the interstitial interaction views. Subclasses
 * inflate a layout into contentView, and the helpers then find the title or description TextView
 * inside it by ID and style it. Each helper does nothing while contentView is null, so subclasses
 * inflate first and call the helpers afterwards. Interactions go to the registered ActionListener.
 * The size, progress, expand, compact and animation methods are empty here and subclasses override
 * them.
 */
package com.calrizo.biz.widget.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewTextUtils;
import com.calrizo.core.ad.click.AdClickInfo;
import com.calrizo.resources.ViewIds;

/**
 * Base interaction view used by interstitial style specific implementations.
 */
public class BaseInteractionView extends FrameLayout {
    /**
     * When false, setTitle does nothing, so the title keeps whatever text and visibility the
     * layout gives it.
     */
    protected boolean showTitle;
    protected ActionListener listener;
    protected View contentView;
    /**
     * Assigned only by setTitle when showTitle is true, so subclasses must null-check it before
     * resizing it.
     */
    protected TextView titleView;
    protected int style;
    protected int size;
    protected String tipText;

    public BaseInteractionView(Context context, boolean showTitle) {
        super(context);
        this.showTitle = showTitle;
    }

    public String buildText(int animType, int resultType, String creativeMsg, int defaultResId) {
        return ViewTextUtils.getTitleText(getContext(), animType, resultType, creativeMsg, defaultResId);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Null or empty text leaves the description as the layout defines it. The top padding is
     * converted from dp to pixels, while setTextSize reads fontSizeSp as sp. textColor must be a
     * string Color.parseColor accepts, such as "#CFCFCF", or it throws IllegalArgumentException.
     */
    public void setDescription(String desContent, int descMarginDp, int fontSizeSp, String textColor) {
        if (contentView != null && !TextUtils.isEmpty(desContent)) {
            TextView descriptionView = contentView.findViewById(ViewIds.descriptionText);
            if (descriptionView != null) {
                descriptionView.setText(desContent);
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setPadding(0, DensityUtils.dpToPx(descMarginDp), 0, 0);
                descriptionView.setTextSize(fontSizeSp);
                descriptionView.setTextColor(Color.parseColor(textColor));
            }
        }
    }

    /**
     * Styles the title text view itself. The four dp values are converted to pixels and handed to
     * setPadding in left, top, right, bottom order.
     */
    public void setBackgroundStyle(int backgroundRes, int startPaddingDp, int topPaddingDp, int endPaddingDp, int bottomPaddingDp) {
        if (contentView != null) {
            TextView layoutView = contentView.findViewById(ViewIds.titleText);
            if (layoutView != null) {
                layoutView.setBackgroundResource(backgroundRes);
                layoutView.setPadding(DensityUtils.dpToPx(startPaddingDp), DensityUtils.dpToPx(topPaddingDp), DensityUtils.dpToPx(endPaddingDp), DensityUtils.dpToPx(bottomPaddingDp));
            }
        }
    }

    /**
     * Acts only on false, which clears the title background; passing true later does not bring a
     * background back.
     */
    public void setBackgroundVisible(boolean visible) {
        if (contentView != null) {
            TextView layoutView = contentView.findViewById(ViewIds.titleText);
            if (layoutView != null && !visible) {
                layoutView.setBackground(null);
            }
        }
    }

    /**
     * The title's parent must give it LinearLayout.LayoutParams, or the cast throws
     * ClassCastException. topMarginDp is stored as given with no dp conversion. The layout's
     * shadow stays unless showShadow is false.
     */
    public void setTitleStyle(float textSize, int textColor, boolean showShadow, int topMarginDp, Typeface typeface) {
        if (contentView != null) {
            TextView titleTextView = contentView.findViewById(ViewIds.titleText);
            if (titleTextView != null) {
                titleTextView.setTextSize(textSize);
                titleTextView.setTextColor(textColor);
                titleTextView.setTypeface(typeface);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
                params.topMargin = topMarginDp;
                titleTextView.setLayoutParams(params);
                if (!showShadow) {
                    titleTextView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Caches the found view in titleView so resizeCompact in subclasses can reach it later.
     */
    public void setTitle(String title) {
        if (showTitle) {
            if (contentView != null) {
                titleView = contentView.findViewById(ViewIds.titleText);
                if (titleView != null) {
                    titleView.setText(title);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void resizeCompact() {
    }

    public void setProgress(double progress) {
    }

    public void setExpanded(boolean isExpanded) {
    }

    public void stopAnimation() {
    }


    /**
     * interAction is an integer code: the rotate view sends 1, the sway view sends 5, and a banner
     * click sends 7 with a null clickInfo.
     */
    public interface ActionListener {
        void onAction(ViewGroup viewGroup, int interAction, AdClickInfo clickInfo);
    }

    public interface ViewReadyListener {
        void onViewReady(View view);
    }
}

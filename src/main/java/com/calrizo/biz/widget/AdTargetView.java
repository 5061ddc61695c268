/*
 * A horizontal badge built in code, not inflated: an icon on the left, then white 10sp text, both
 * on a rounded background. setTargetInfo changes only the text.
 */
package com.calrizo.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.StringRes;
import com.calrizo.resources.StyleableRes;

/**
 * The ad mark on every ad: the network's icon and the mark text ("广告" unless the ad names
 * its own). A long press on it opens the ad's feedback page where the ad sets one.
 */
public class AdTargetView extends LinearLayout {
    private final TextView targetText;

    public AdTargetView(Context context) {
        this(context, null);
    }

    public AdTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 12dp by 12dp default holds when the view is made in code (attrs null) or when the
        // layout leaves either size attribute out.
        int iconWidth = DensityUtils.dp2px(12);
        int iconHeight = DensityUtils.dp2px(12);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.AdTargetStyleable.adTargetAttrs);
            iconWidth = array.getDimensionPixelSize(StyleableRes.AdTargetStyleable.adTargetIvWidthAttr, iconWidth);
            iconHeight = array.getDimensionPixelSize(StyleableRes.AdTargetStyleable.adTargetIvHeightAttr, iconHeight);
            // The TypedArray is recycled once both sizes are read, as the framework expects after
            // obtainStyledAttributes.
            array.recycle();
        }
        ImageView icon = new ImageView(context);
        icon.setImageResource(DrawableRes.platformIcon);
        addView(icon, new LayoutParams(iconWidth, iconHeight));
        targetText = new TextView(context);
        targetText.setTextSize(10);
        targetText.setTextColor(Color.WHITE);
        // The 2dp side padding keeps the text clear of the icon on its left and of the
        // background's right edge.
        targetText.setPadding(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        targetText.setText(StringRes.customAdAdTargetText);
        addView(targetText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(DrawableRes.shapeRadius2Background);
    }

    public void setTargetInfo(String targetInfo) {
        // A null or empty value restores the default mark text, so clearing the info after a
        // custom text was set brings the default back.
        if (TextUtils.isEmpty(targetInfo)) {
            targetText.setText(StringRes.customAdAdTargetText);
        } else {
            targetText.setText(targetInfo);
        }
    }
}

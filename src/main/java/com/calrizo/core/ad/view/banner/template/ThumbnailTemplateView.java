/*
 * Left-picture banner template: initViews fills the shared view fields from its layout, and
 * adjustLayout sizes the image to the given box and caps the title's line count to the lines that
 * fit the height.
 */
package com.calrizo.core.ad.view.banner.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.ad.entity.AdSize;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.resources.BannerLeftPicRes;

public class ThumbnailTemplateView extends AdTemplateView {

    public ThumbnailTemplateView(Context context) {
        super(context);
    }

    @Override
    public void adjustLayout(int width, int height, AdSize adSize) {
        if (adSize != null && imageView != null) {

            int iw;
            // Unless the AdSize height is 260, the image width is the smaller of a 16:9 width for
            // the given height and half the width; e.g. width 600, height 150 gives min(266, 300)
            // = 266, while an AdSize height of 260 gives 300.
            if (adSize.getHeight() != 260) {
                iw = Math.min((height * 16) / 9, width / 2);
            } else {
                iw = width / 2;
            }

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = iw;
            lp.height = height;
            imageView.setLayoutParams(lp);
        }

        if (titleView != null) {
            // Each line is counted as the line height plus 3dp; e.g. height 150 with a 40px line
            // and 9px spacing allows 3 lines, and a box shorter than one line still gets 1.
            int h = titleView.getLineHeight() + DensityUtils.dp2px(3);
            int lines = height / h;
            if (lines <= 0) {
                lines = 1;
            }

            titleView.setMaxLines(lines);
        }
    }

    @Override
    public View getTemplateView() {
        return rootView;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(BannerLeftPicRes.leftPicLayout, this, false);
        imageView = (ImageView) rootView.findViewById(BannerLeftPicRes.picImageView);
        titleView = (TextView) rootView.findViewById(BannerLeftPicRes.descText);
        targetView = (AdTargetView) rootView.findViewById(BannerLeftPicRes.adTargetView);
        descView = (TextView) rootView.findViewById(BannerLeftPicRes.adSourceText);
        iconView = (ImageView) rootView.findViewById(BannerLeftPicRes.closeImageView);
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}

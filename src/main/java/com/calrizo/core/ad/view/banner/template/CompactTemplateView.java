/*
 * Compact banner template that inflates its layout and assigns the image, target, source-text and
 * icon views; it sets no titleView, so bindData writes no title, and adjustLayout applies no
 * sizing.
 */
package com.calrizo.core.ad.view.banner.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.ad.entity.AdSize;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.resources.CompactLayoutIds;

public class CompactTemplateView extends AdTemplateView {
    public CompactTemplateView(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void adjustLayout(int width, int height, AdSize adSize) {

    }

    @Override
    public View getTemplateView() {
        return rootView;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent only for layout params; the root is not attached here, and
        // both getContentView and getTemplateView return it for the caller to place.
        rootView = (ViewGroup) inflater.inflate(CompactLayoutIds.layoutId, this, false);
        imageView = (ImageView) rootView.findViewById(CompactLayoutIds.imageViewId);
        targetView = (AdTargetView) rootView.findViewById(CompactLayoutIds.targetViewId);
        descView = (TextView) rootView.findViewById(CompactLayoutIds.descViewId);
        iconView = (ImageView) rootView.findViewById(CompactLayoutIds.iconViewId);
    }
}

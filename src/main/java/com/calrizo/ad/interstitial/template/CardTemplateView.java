/*
 * Builds a card-style interstitial on top of the envelope template. It inflates a card layout
 * holding media, logo, title and description, and adds it to the inherited media container. For
 * interaction type 6 it replaces the parent's binder with its own showInterstitial call and hides
 * the shade view; other types use the parent binder. Image sizes come from a 16:9 band of
 * contentWidth, which the parent sets in layoutCardViews.
 */
package com.calrizo.ad.interstitial.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.LayoutIds;
import com.calrizo.image.load.resource.bitmap.DefaultImageOptions;

public class CardTemplateView extends InterstitialTemplate {

    public CardTemplateView(InterstitialAdContainer container, InterstitialRender render) {
        super(container, render);
    }

    /**
     * Hides the logo when there is no URL, so the layout collapses around it. Otherwise it loads
     * the logo rounded through the SDK image loader, passing 25 as the rounding argument.
     */
    private void loadLogoImage(ImageView imageView) {
        if (null == imageView) {
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        CalrizoSDK.getInstance().getImageLoader().loadRoundImage(imageView.getContext(), 25, logoUrl, imageView, new DefaultImageOptions());
    }

    /**
     * Sizes the cover to the full content width at 16:9, so a contentWidth of 640 px gives a 360
     * px height, and makes it clickable. The cast requires the cover's parent to be a FrameLayout.
     */
    private void applyAspectHeight(ImageView img) {
        if (img == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) img.getLayoutParams();
        lp.width = contentWidth;
        lp.height = contentWidth * 9 / 16;
        img.setLayoutParams(lp);
        addClickable(img);
    }

    @Override
    public double getHeightRatio() {
        return landscape ? 0.8 : 0.6;
    }

    @Override
    public void createBinder() {
        // This is the same 16:9 band height as the cover image, and the interaction view is placed
        // 40 dp less than it.
        int packageHeight = contentWidth * 9 / 16;
        int type = 0;
        if (adInfo2 != null && adInfo2.getAdData() != null)
            type = adInfo2.getAdData().getInteractionType();
        if (type == 6) {
            customStyle = true;
            // The last numeric argument is 220 in landscape. In portrait it is offsetY in dp minus
            // 217, and layoutContent sets offsetY to spacing before it calls createBinder.
            showInterstitial(packageHeight - DensityUtils.dpToPx(40), "", null, landscape ? 220 : DensityUtils.pxToDp(offsetY) - 217, !landscape, false);
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
        } else {
            super.createBinder();
        }
    }


    @Override
    public void addMediaView() {
        // The local mediaContainer is the slot inside the card, while this.mediaContainer is the
        // inherited envelope frame that the finished card joins at the end.
        ViewGroup adFrame = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.cardLayout,
                adSession, false);
        FrameLayout mediaContainer = adFrame.findViewById(LayoutIds.mediaContainer);
        TextView titleTv = adFrame.findViewById(LayoutIds.titleView);
        ImageView logoIv = adFrame.findViewById(LayoutIds.logoView);
        TextView descTv = adFrame.findViewById(LayoutIds.descView);
        // Video ads attach the render's media view. Image ads only have their cover view resized
        // and made clickable; no image is loaded into it here.
        if (adInfo2.isVideo()) {
            View v = adInfo2.getMediaView(this.mediaContainer);
            ViewUtils.attachView(mediaContainer, v);
        } else {
            ImageView coverView = adFrame.findViewById(LayoutIds.coverView);
            applyAspectHeight(coverView);
        }
        loadLogoImage(logoIv);
        bindTitleDesc(titleTv, descTv);
        this.mediaContainer.addView(adFrame);
    }

    @Override
    public void bindTitleDesc(TextView titleTextView, TextView descTextView) {
        // If the title and description are equal, only the title shows, in up to two lines, and
        // the description is hidden. If they differ, both show, and without a logo the description
        // takes two lines. If either string is empty, nothing is bound.
        if (!TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(descStr)) {
            if (titleStr.equals(descStr)) {
                if (titleTextView != null) {
                    titleTextView.setMaxLines(2);
                    titleTextView.setText(titleStr);
                }
                if (descTextView != null)
                    descTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(titleStr);
                descTextView.setText(descStr);
                if (TextUtils.isEmpty(logoUrl))
                    descTextView.setLines(2);
            }
        }
    }

    /**
     * Delegates unchanged, so the parent's envelope inflation supplies every view this class uses.
     */
    @Override
    public void refreshData() {
        super.refreshData();
    }

}

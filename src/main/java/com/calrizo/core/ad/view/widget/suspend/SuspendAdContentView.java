/*
 * Builds and styles the content view of a floating ad. create inflates one of four layouts and
 * looks up the picture, text, source mark and close views; a view the style lacks stays null.
 * Every setter only stores a value in a field. setAdContent applies all of them at once: it loads
 * the image, fills and styles the text, shows, hides and sizes the mark and the close icon, then
 * paints the container. Settings must therefore be made before setAdContent, and a later change
 * takes effect only on the next setAdContent call.
 */
package com.calrizo.core.ad.view.widget.suspend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.core.ad.view.style.config.AdLayoutConfig;
import com.calrizo.core.ad.view.style.config.AdMotionConfig;
import com.calrizo.resources.SuspendAvatarRes;
import com.calrizo.resources.SuspendPicRes;
import com.calrizo.resources.SuspendTextRes;
import com.calrizo.resources.SuspendTextVerticalRes;

import org.json.JSONObject;

/**
 * The built-in content of a suspend ad in one of its four styles: 1 picture, 2 avatar and text,
 * 3 text, 4 vertical text. The setters take SuspendAd's style settings in the order SuspendAdView
 * passes them on: setCloseable gets "hide background", setSourceTag the background colour,
 * setRefreshMode the image padding, setOffset the close icon size and hiding, setGap the logo's,
 * setMotionParams the text's font size, colour, scrolling, ellipsis and padding.
 */
public class SuspendAdContentView {
    private final Context context;
    private final ViewGroup layout;
    private final ViewGroup container;
    private final ImageView picView;
    private final TextView contentText;
    private final AdTargetView targetView;
    private final ImageView closeView;
    private boolean hideBackground;
    private String backgroundColor;
    /**
     * Applied as raw pixels on all four sides of the picture with no dp conversion; the icon sizes
     * below, by contrast, are converted from dp.
     */
    private int imagePadding;
    private boolean textAutoScroll;
    private float fontSize;
    private String fontColor;
    /**
     * Starts true, so text is cut with an ellipsis at the end unless setMotionParams turns this
     * off.
     */
    private boolean textShowEllipsis = true;
    /**
     * Its four values go straight to setPadding, so they are pixels; null leaves the layout's own
     * padding.
     */
    private AdMotionConfig textPadding;
    private AdMotionConfig containerPadding;
    private AdLayoutConfig containerRadius;
    /**
     * Close icon size in dp; if either value is zero or less, the layout's size is kept.
     */
    private int closeWidth;
    private int closeHeight;
    private boolean closeHide;
    /**
     * Source mark size in dp, with the same zero-or-less rule as the close icon.
     */
    private int logoWidth;
    private int logoHeight;
    private boolean logoHide;

    /**
     * An id of 0 marks a view the style does not have and leaves that field null; setContainerSize
     * and setAdContent check picView and contentText for null before using them.
     */
    private SuspendAdContentView(Context context, int layoutId, int containerId, int picId, int textId, int targetId, int closeId) {
        this.context = context;
        // Inflated with no parent, so the root's own layout_* attributes are not resolved here;
        // the caller attaches getLayout() itself.
        layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        container = layout.findViewById(containerId);
        picView = picId == 0 ? null : (ImageView) layout.findViewById(picId);
        contentText = textId == 0 ? null : (TextView) layout.findViewById(textId);
        targetView = layout.findViewById(targetId);
        closeView = layout.findViewById(closeId);
    }

    /**
     * The config is the ad's render config from the network; the style picks the layout, and an
     * unknown style falls back to the picture.
     */
    public static SuspendAdContentView create(Context context, int style, JSONObject config) {
        // For example, style 3 passes picture id 0, so picView is null and setAdContent only fills
        // text; style 2 is the one style with both a picture and text.
        switch (style) {
            case 2:
                return new SuspendAdContentView(context, SuspendAvatarRes.avatarLayout, SuspendAvatarRes.containerLayout,
                        SuspendAvatarRes.picImageView, SuspendAvatarRes.contentText, SuspendAvatarRes.adTargetView,
                        SuspendAvatarRes.closeImageView);
            case 3:
                return new SuspendAdContentView(context, SuspendTextRes.textLayout, SuspendTextRes.containerLayout, 0,
                        SuspendTextRes.contentText, SuspendTextRes.adTargetView, SuspendTextRes.closeImageView);
            case 4:
                return new SuspendAdContentView(context, SuspendTextVerticalRes.textVerticalLayout, SuspendTextVerticalRes.containerLayout,
                        0, SuspendTextVerticalRes.contentText, SuspendTextVerticalRes.adTargetView, SuspendTextVerticalRes.closeImageView);
            default:
                return new SuspendAdContentView(context, SuspendPicRes.picLayout, SuspendPicRes.containerLayout,
                        SuspendPicRes.picImageView, 0, SuspendPicRes.adTargetView, SuspendPicRes.closeImageView);
        }
    }

    public ViewGroup getLayout() {
        return layout;
    }

    /**
     * Returns the container inside the inflated root, the part that gets padding and a background,
     * not the root that getLayout returns.
     */
    public View getContentView() {
        return container;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setAutoPlay(boolean textAutoScroll) {
        this.textAutoScroll = textAutoScroll;
    }

    public void setCloseable(boolean hideBackground) {
        this.hideBackground = hideBackground;
    }

    public void setSourceTag(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setRefreshMode(int imagePadding) {
        this.imagePadding = imagePadding;
    }

    public void setMotionParams(float fontSize, String fontColor, boolean textAutoScroll, boolean textShowEllipsis, AdMotionConfig textPadding) {
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.textAutoScroll = textAutoScroll;
        this.textShowEllipsis = textShowEllipsis;
        this.textPadding = textPadding;
    }

    public void setMotionConfig(AdMotionConfig containerPadding) {
        this.containerPadding = containerPadding;
    }

    public void setLayoutConfig(AdLayoutConfig containerRadius) {
        this.containerRadius = containerRadius;
    }

    /**
     * The picture takes the container's size when it is known.
     */
    public void setContainerSize(int width, int height) {
        // Width and height are pixels passed through unchanged; if either is zero or less, or the
        // style has no picture, nothing changes.
        if (picView != null && width > 0 && height > 0) {
            ViewGroup.LayoutParams params = picView.getLayoutParams();
            params.width = width;
            params.height = height;
            picView.setLayoutParams(params);
        }
    }

    public void setOffset(int closeWidth, int closeHeight, boolean closeHide) {
        this.closeWidth = closeWidth;
        this.closeHeight = closeHeight;
        this.closeHide = closeHide;
    }

    public void setGap(int logoWidth, int logoHeight, boolean logoHide) {
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.logoHide = logoHide;
    }

    public void setFeedbackListener(View.OnLongClickListener listener) {
        if (targetView != null) {
            targetView.setOnLongClickListener(listener);
        }
    }

    /**
     * Fills the content and applies the style settings; the avatar style shows the app icon when
     * there is one.
     */
    public void setAdContent(String imageUrl, String title, String desc, String adTarget, String adSource, String appIconUrl) {
        if (picView != null) {
            // Only the avatar style has both a picture and text, so only it can swap to
            // appIconUrl. With an empty appIconUrl it loads imageUrl, and the picture style always
            // loads imageUrl.
            String url = contentText != null && !TextUtils.isEmpty(appIconUrl) ? appIconUrl : imageUrl;
            picView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
            // No callback is passed, so an empty URL simply leaves the picture blank.
            CalrizoSDK.getInstance().getImageLoader().loadImage(context, url, picView);
        }
        if (contentText != null) {
            // The description is preferred; an empty one falls back to the title.
            contentText.setText(TextUtils.isEmpty(desc) ? title : desc);
            if (fontSize > 0) {
                // setTextSize with one argument uses sp; a size of 0 keeps the layout's size.
                contentText.setTextSize(fontSize);
            }
            if (!TextUtils.isEmpty(fontColor)) {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; other text throws
                // IllegalArgumentException out of setAdContent.
                contentText.setTextColor(Color.parseColor(fontColor));
            }
            // A TextView runs a marquee only while selected or focused, so selection is what
            // starts or stops the scrolling.
            contentText.setSelected(textAutoScroll);
            // Scrolling wins: with auto-scroll on, the text is a marquee whatever textShowEllipsis
            // says. Otherwise it ends in an ellipsis, or with both off it is simply clipped.
            contentText.setEllipsize(textAutoScroll ? TextUtils.TruncateAt.MARQUEE : textShowEllipsis ? TextUtils.TruncateAt.END : null);
            if (textPadding != null) {
                contentText.setPadding(textPadding.getLeft(), textPadding.getTop(), textPadding.getRight(), textPadding.getBottom());
            }
        }
        if (targetView != null) {
            // The source text is shown in preference; an empty adSource falls back to adTarget.
            targetView.setTargetInfo(TextUtils.isEmpty(adSource) ? adTarget : adSource);
            targetView.setVisibility(logoHide ? View.GONE : View.VISIBLE);
            sizeView(targetView, logoWidth, logoHeight);
        }
        if (closeView != null) {
            closeView.setVisibility(closeHide ? View.GONE : View.VISIBLE);
            sizeView(closeView, closeWidth, closeHeight);
        }
        styleContainer();
    }

    /**
     * Converts the dp sizes through DensityUtils.dp2px, and only when both are positive, so one
     * zero keeps both of the layout's dimensions.
     */
    private static void sizeView(View view, int widthDp, int heightDp) {
        if (widthDp > 0 && heightDp > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = DensityUtils.dp2px(widthDp);
            params.height = DensityUtils.dp2px(heightDp);
            view.setLayoutParams(params);
        }
    }

    private void styleContainer() {
        if (container == null) {
            return;
        }
        // Padding is set before the hide check, so it applies even when the background is removed.
        if (containerPadding != null) {
            container.setPadding(containerPadding.getLeft(), containerPadding.getTop(), containerPadding.getRight(), containerPadding.getBottom());
        }
        // Removing the background also skips the colour and corner radii below.
        if (hideBackground) {
            container.setBackground(null);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        // With no colour set, the fill is transparent, but the corners are still rounded below.
        background.setColor(TextUtils.isEmpty(backgroundColor) ? Color.TRANSPARENT : Color.parseColor(backgroundColor));
        if (containerRadius != null) {
            // Each radius is cast to int before dp conversion, so a fractional radius such as 4.5
            // dp is used as 4 dp.
            float tl = DensityUtils.dp2px((int) containerRadius.getTopLeft()), tr = DensityUtils.dp2px((int) containerRadius.getTopRight());
            float br = DensityUtils.dp2px((int) containerRadius.getBottomRight()), bl = DensityUtils.dp2px((int) containerRadius.getBottomLeft());
            // setCornerRadii takes eight values, an x/y pair per corner clockwise from top-left;
            // equal pairs make circular corners.
            background.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        container.setBackground(background);
    }

    public void release() {
        // Only detaches the root's children; the root stays wherever the caller added it.
        layout.removeAllViews();
    }
}

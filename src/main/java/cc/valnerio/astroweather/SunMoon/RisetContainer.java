/*
 * Frame layout that moves an icon along the same arc its RisetView child draws. Progress 0 to 1
 * takes the icon from the left edge to the right edge, and positionIcon turns that into margins on
 * the image view. Both children come from Kotlin lazy values, computed on first getValue and cast
 * to RisetView and ImageView. setIcon stores progress and size before repositioning, and a size
 * change repositions again because the curve depends on width and height.
 */
package cc.valnerio.astroweather.SunMoon;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ViewLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RisetContainer extends FrameLayout {

    /**
     * Icon size in dp; positionIcon scales it by the display density.
     */
    public float iconSize;
    /**
     * Fraction of the way across the track, from 0 at the left edge to 1 at the right.
     */
    public double progress;

    public final Lazy imageViewLazy;
    public final Lazy risetViewLazy;

    public RisetContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        risetViewLazy = LazyKt.lazy(new ViewLookup(this, (byte) 0));
        imageViewLazy = LazyKt.lazy(new ViewLookup(this, (byte) 1));
    }

    private final ImageView getImageView()
    {
        Object obj = imageViewLazy.getValue();
        return (ImageView) obj;
    }

    private final RisetView getRisetView()
    {
        Object obj = risetViewLazy.getValue();
        return (RisetView) obj;
    }

    public final void hide()
    {
        // 4 is View.INVISIBLE, so both children keep their layout space while hidden.
        getImageView().setVisibility(4);
        getRisetView().setVisibility(4);
    }

    /**
     * Matches the RisetView's quadratic Bézier when that child fills the container. Example: width
     * 400, height 200, curvature 1 and progress 0.25 give dx = -100 and y = 10000 * 200 / 40000 =
     * 50. Progress 0 gives y = 200 and progress 0.5 gives y = 0.
     */
    public final void positionIcon()
    {
        RisetView risetView = getRisetView();
        int width = getWidth();
        int height = getHeight();
        float progress = (float) this.progress;
        double dx = (progress - 0.5) * width;
        float curvature = risetView.curvature;
        // Parabola through both bottom corners, peaking at (1 - curvature) * height in the middle
        double y = dx * dx * (height * curvature / Math.max(width * width / 4, 1)) + (1.0F - curvature) * height;
        // Math.max uses integer division and keeps the divisor at least 1, so a zero width does
        // not divide by zero.
        PointF pointF = new PointF(progress * width, (float) y);
        ViewGroup.LayoutParams layoutParams = getImageView().getLayoutParams();
        // The cast needs FrameLayout layout params, which a direct child of this layout has.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // Subtracts half the icon's pixel size so the icon's center lands on the curve. For
        // example, iconSize 24 at density 2 subtracts 24.5 before the value is truncated to an
        // int.
        layoutParams2.leftMargin = (int) (pointF.x - (getContext().getResources().getDisplayMetrics().density * (this.iconSize / 2.0F) + 0.5F));
        layoutParams2.topMargin = (int) (pointF.y - (getContext().getResources().getDisplayMetrics().density * (this.iconSize / 2.0F) + 0.5F));
        getImageView().setLayoutParams(layoutParams2);
    }

    public final void setIcon(int iconRes, float iconSize, double progress)
    {
        this.progress = progress;
        this.iconSize = iconSize;
        getImageView().setImageResource(iconRes);

        positionIcon();
    }

    public final void show()
    {
        getImageView().setVisibility(View.VISIBLE);
        getRisetView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        positionIcon();
    }

    public static final int DEFAULT_VALUE = 0;
}

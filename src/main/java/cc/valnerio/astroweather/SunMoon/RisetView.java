/*
 * Strokes the rise-to-set arc as a quadratic Bézier from the bottom-left to the bottom-right
 * corner, with its apex height set by curvature. The constructor reads line width and color from
 * the RisetView styleable, with a dimension resource as the fallback width, and builds the path.
 * Each size change rebuilds the path because it uses the current width and height. RisetContainer
 * reads curvature to put its icon on the same curve.
 */
package cc.valnerio.astroweather.SunMoon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cc.valnerio.astroweather.R;

import android.view.View;

public final class RisetView extends View {

    public Path path;
    public final Paint paint;
    public final float curvature;
    public int lineWidth;
    public final ColorStateList lineColor;

    public RisetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        paint = new Paint();
        // Fixed at 1 and final, so the apex always touches the top edge.
        curvature = 1.0F;
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.RisetView_defaultLineWidth);

        Resources.Theme theme = context.getTheme();
        TypedArray obtainStyledAttributes =
            theme.obtainStyledAttributes(
                attrs,
                R.styleable.RisetView,
                0,
                0
            );
        setLineWidth(
            obtainStyledAttributes.getDimensionPixelSize(
                R.styleable.RisetView_risetLineWidth,
                lineWidth
            )
        );
        // Null when the attribute is absent; onDraw then uses its fallback constant.
        lineColor =
            obtainStyledAttributes.getColorStateList(R.styleable.RisetView_risetLineColor);
        obtainStyledAttributes.recycle();
        // Width and height are still zero here, so this path is degenerate until onSizeChanged
        // rebuilds it.
        updatePath();
    }

    public final int getLineWidth()
    {
        return this.lineWidth;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(lineWidth);
        Paint paint = this.paint;

        int color = -16777216;
        ColorStateList colorStateList = this.lineColor;
        if (colorStateList != null)
        {
            // Only the default color is used, so state-specific colors in the list are never
            // shown.
            color = colorStateList.getDefaultColor();
        }
        paint.setColor(color);
        Path path = this.path;
        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        updatePath();
        invalidate();
    }

    public final void setLineWidth(int lineWidth)
    {
        this.lineWidth = lineWidth;
        // Only redraws; the path does not depend on line width.
        invalidate();
    }

    /**
     * A quadratic Bézier's midpoint lies halfway between the endpoints' height and the control
     * point's height, so the apex sits at (1 - curvature) * height. With curvature 1 the control
     * point is at -height and the apex is at y = 0.
     */
    public final void updatePath()
    {
        path = new Path();
        Path path = this.path;
        path.moveTo(0.0F, getHeight());
        Path path2 = this.path;
        path2.quadTo(
            getWidth() / 2.0F,
            (1 - 2 * curvature) * getHeight(),
            getWidth(),
            getHeight()
        );
    }
}

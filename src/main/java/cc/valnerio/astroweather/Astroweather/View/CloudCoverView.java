/*
 * Draws a circular gauge. setPercentage stores the share and invalidates the view, and onDraw then
 * draws a one-dp gray outline with a gray pie wedge over it. Both fill the same square, centered
 * in the view.
 */
package cc.valnerio.astroweather.Astroweather.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cloud cover cell: a ring with the covered share of the sky filled in, clockwise from the
 * top.
 */
public final class CloudCoverView extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float percentage;

    public CloudCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.GRAY);
    }

    /**
     * 0 is a clear sky, 1 an overcast one.
     */
    public final void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the ring's stroke inside the view. For example,
        // density 2 on a 100×60 view gives a 56-pixel oval at left 22, top 2.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        RectF oval = new RectF(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(oval, ringPaint);
        // −90° starts the wedge at twelve o'clock. The share is clamped to 0..1, so 0.25 sweeps
        // 90° and 1.5 draws the full circle.
        canvas.drawArc(oval, -90f, 360f * Math.max(0f, Math.min(percentage, 1f)), true, fillPaint);
    }
}

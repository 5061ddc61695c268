/*
 * Paints a phase shape in the theme's phase color as one filled path made of two half-ellipses:
 * the view-sized ellipse and an inner one whose half-width follows phase. setPhase and a resize
 * both schedule a redraw. draw chooses one of four arc pairs from the quarter that phase falls in.
 * The filled area is the whole ellipse at phase 0, shrinks to nothing at 0.5 and grows back to the
 * whole ellipse at 1.
 */
package cc.valnerio.astroweather.SunMoon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import cc.valnerio.astroweather.R;

import android.view.View;

public final class PhaseView extends View {

    public final Paint paint;
    public double phase;

    public PhaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Overrides draw rather than onDraw, so the path is painted after super.draw, on top of the
     * background and content.
     */
    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);

        int color = ContextCompat.getColor(getContext(), R.color.phaseColor);
        paint.setColor(color);

        float phase = (float) this.phase;

        float width = getWidth();
        float height = getHeight();
        Path subtract = new Path();
        // Splits at 0.25, 0.5 and 0.75: the first two cases leave area on the left, and the last
        // two build it from the right.
        if (phase < 0.5F)
        {
            if (phase * 2 < 0.5F)
            {
                // Example: phase 0.1 gives dx = 0.3 * width, so the inner ellipse spans 0.2 to 0.8
                // of the width. The fill is the left half of the outer ellipse plus the right half
                // of the inner one, which is all of it at phase 0 and only the left half at 0.25.
                float dx = (0.5F - phase * 2) * width;
                subtract.addArc(new RectF(width / 2 - dx, 0, width / 2 + dx, height), -90, 180);
                subtract.addArc(new RectF(0, 0, width, height), 90, 180);
            }
            else
            {
                // Example: phase 0.4 gives dx = 0.3 * width. The fill is the left crescent between
                // the outer and inner left halves, and it closes to nothing at 0.5, where the
                // inner ellipse reaches full width.
                float dx = (phase * 2 - 0.5F) * width;
                subtract.addArc(new RectF(width / 2 - dx, 0, width / 2 + dx, height), 90, 180);
                subtract.addArc(new RectF(0, 0, width, height), -90, -180);
            }
        }
        else
        {
            // 2 - phase * 2 mirrors the first half, so phase 0.9 acts like 0.1.
            if (2 - phase * 2 < 0.5F)
            {
                // Example: phase 0.9 gives dx = (0.5 - 0.2) * width = 0.3 * width. The fill is the
                // right half of the outer ellipse plus the left half of the inner one.
                float dx = (0.5F - (2 - phase * 2)) * width;
                subtract.addArc(new RectF(width / 2 - dx, 0, width / 2 + dx, height), 90, 180);
                subtract.addArc(new RectF(0, 0, width, height), -90, 180);
            }
            else
            {
                // Example: phase 0.6 gives dx = 0.3 * width. The fill is the right crescent, which
                // is empty at 0.5 and reaches the right half at 0.75.
                float dx = (2 - phase * 2 - 0.5F) * width;
                subtract.addArc(new RectF(width / 2 - dx, 0, width / 2 + dx, height), -90, 180);
                subtract.addArc(new RectF(0, 0, width, height), 90, -180);
            }
        }
        canvas.drawPath(subtract, paint);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        postInvalidate();
    }

    public final void setPhase(double phase)
    {
        this.phase = phase;
        postInvalidate();
    }
}

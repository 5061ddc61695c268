/*
 * Draws a filled disc, centered and as large as the view allows. configure sets its color from a
 * color string and its opacity from a level.
 */
package cc.valnerio.astroweather.Astroweather.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The transparency cell: a disc in the row's color, more opaque the higher the level (8 is
 * fully opaque).
 */
public final class TransparencyView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int level;

    public TransparencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void configure(int level, String color) {
        this.level = level;
        paint.setColor(Color.parseColor(color));
        // The level is clamped to 0..8, and alpha rises linearly from 20%: level 0 gives 51, level
        // 4 gives round(255×0.6)=153 and level 8 gives 255.
        paint.setAlpha(Math.round(255 * (0.2f + 0.8f * Math.max(0, Math.min(level, 8)) / 8f)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}

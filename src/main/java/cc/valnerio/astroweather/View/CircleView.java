package cc.valnerio.astroweather.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A forecast cell's dot: a disc in the row's color whose size grows with the level, up to the full
 * cell at level 8.
 */
public final class CircleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int level;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * color is a "#RRGGBB" string as the forecast rows give it.
     */
    public final void configure(int level, String color) {
        this.level = level;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // size is half the smaller side. Level 0 gives radius size/4 and level 4 gives 0.625 ×
        // size. Levels outside 0..8 are clamped.
        float size = Math.min(getWidth(), getHeight()) / 2f;
        // A quarter of the cell at least, so the lowest levels still show.
        float radius = size * (0.25f + 0.75f * Math.max(0, Math.min(level, 8)) / 8f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

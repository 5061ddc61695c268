/*
 * Draws temperatures as a row of filled points, one per fixed-width column, each joined to the
 * previous point by a line. Each pass first finds the minimum and maximum, then scales every value
 * so the maximum sits at the top margin and the minimum at the bottom margin. The measured width
 * is the column width times the number of values, and setting a new list triggers both a relayout
 * and a redraw.
 */
package cc.valnerio.astroweather.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.valnerio.astroweather.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TemperatureChartView extends View {

    public int lineWidth;
    public final ColorStateList lineColor;
    public int pointSize;
    public final Paint paint = new Paint();
    /**
     * Starts empty, so nothing is drawn and the measured width is 0 until setTemperatures is
     * called.
     */
    public List temperatures = EmptyList.INSTANCE;

    public TemperatureChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lineWidth = context.getResources().getDimensionPixelSize(R.dimen.TemperatureChartView_defaultLineWidth);
        this.pointSize = context.getResources().getDimensionPixelSize(R.dimen.TemperatureChartView_defaultPointSize);

        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.TemperatureChartView,
                        0, 0
                );
        setLineWidth(typedArray.getDimensionPixelSize(R.styleable.TemperatureChartView_temperatureChartLineWidth, lineWidth));
        lineColor = typedArray.getColorStateList(R.styleable.TemperatureChartView_temperatureChartLineColor);
        setPointSize(typedArray.getDimensionPixelSize(R.styleable.TemperatureChartView_temperatureChartPointSize, pointSize));
        typedArray.recycle();
    }

    /**
     * Column width comes from a shared dimension resource and is read again on every call.
     */
    private float getWidthPerItem() {
        return this.getResources().getDimensionPixelSize(R.dimen.astroweatherColumnWidth);
    }

    public final int getLineWidth() {
        return this.lineWidth;
    }

    public final int getPointSize() {
        return this.pointSize;
    }

    public final List<Float> getTemperatures() {
        return this.temperatures;
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorStateList lineColor = this.lineColor;
        int color = lineColor != null ? lineColor.getDefaultColor() : Color.BLACK;
        paint.setColor(color);
        paint.setStrokeWidth((float) this.lineWidth);

        // Max and min stay null for an empty list, and that skips all drawing below.
        Float max = null;
        Iterator maxIterator = temperatures.iterator();
        if (maxIterator.hasNext()) {
            float value = ((Number) maxIterator.next()).floatValue();
            while (maxIterator.hasNext()) {
                value = Math.max(value, ((Number) maxIterator.next()).floatValue());
            }
            max = value;
        }

        Float min = null;
        Iterator minIterator = temperatures.iterator();
        if (minIterator.hasNext()) {
            float value = ((Number) minIterator.next()).floatValue();
            while (minIterator.hasNext()) {
                value = Math.min(value, ((Number) minIterator.next()).floatValue());
            }
            min = value;
        }

        if (max != null && min != null) {
            Float lastX = null;
            Float lastY = null;
            int marginVertical =
                    this.getResources().getDimensionPixelSize(R.dimen.astroweatherTempMaxMinLabelMarginVertical);
            // Usable drawing height between the top and bottom margins.
            int maxHeight = this.getHeight() - 2 * marginVertical;
            int size = temperatures.size();

            for (int index = 0; index < size; ++index) {
                float validY;
                // Values that are all nearly equal are drawn on the middle line; for example,
                // height 100 with margin 10 gives maxHeight 80 and y = 10 + 40 = 50.
                if (Math.abs(max - min) < 0.1D) {
                    validY = (float)(marginVertical + maxHeight / 2);
                } else {
                    float temperature = ((Number) temperatures.get(index)).floatValue();
                    // With max 20, min 10, maxHeight 80 and margin 10, a 20 maps to y 10 and a 10
                    // maps to about 89.99. The 1.0E-4 keeps the divisor above zero.
                    validY = (float) ((max - temperature) * maxHeight / (max - min + 1.0E-4D) + marginVertical);
                }

                float x = this.getWidthPerItem() * (float)index;
                // Each point sits at the centre of its column; with 48 px columns, index 2 is
                // drawn at 96 + 24 = 120.
                float next = x + this.getWidthPerItem() / 2.0F;
                float y = validY;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(next, y, (float) this.pointSize, paint);
                // The first point has no predecessor, so only later points get a connecting line.
                if (lastX != null && lastY != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(lastX, lastY, next, y, paint);
                }

                lastX = next;
                lastY = y;
            }

        }
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is exactly columns times count, and height follows the measure spec with a desired
        // size of 0.
        this.setMeasuredDimension((int) (getWidthPerItem() * (float)temperatures.size()), View.resolveSizeAndState(0, heightMeasureSpec, 0));
    }

    public final void setLineWidth(int width) {
        this.lineWidth = width;
        invalidate();
    }

    public final void setPointSize(int size) {
        this.pointSize = size;
        invalidate();
    }

    public final void setTemperatures(List<Float> value) {
        this.temperatures = value;
        // The layout is requested because the measured width depends on how many temperatures
        // there are.
        requestLayout();
        invalidate();
    }
}

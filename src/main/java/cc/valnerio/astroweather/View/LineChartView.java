/*
 * Custom view that plots elevation curves against a horizontal scale running from 0 to the data's
 * maxAzimuth, over dashed vertical grid lines with optional labels beneath them. Sizes and colours
 * come from theme attributes, and the resource dimensions supply the defaults. onDraw measures the
 * labels to get the height of the label strip and gives the plot area the rest of the view's
 * height. It then draws the optional gradient background, the grid lines, the title and one
 * smoothed path per segment. When the measured strip height changes, onDraw stores it and requests
 * a layout, so onMeasure can report chartHeight plus the strip height.
 */
package cc.valnerio.astroweather.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SizeF;
import android.view.View;

import cc.valnerio.astroweather.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import unnamed.RisetChartData;
import unnamed.ElevationSegment;
import unnamed.ElevationSample;
import unnamed.TimeTick;

public final class LineChartView extends View {

    public int lineWidth;
    /**
     * Colour attributes stay null when they are absent from the XML; onDraw then falls back to
     * black, or to gray for the axis.
     */
    public final ColorStateList lineColor;
    public final ColorStateList alternativeLineColor;
    public float axisLabelTextSize;
    public final ColorStateList axisLabelTextColor;
    public int axisLabelPadding;
    public final ColorStateList axisColor;
    public int axisWidth;
    public float titleTextSize;
    public final ColorStateList titleTextColor;
    public int titleLeftMargin;
    /**
     * Desired height of the plot area, used only by onMeasure; onDraw derives its own plot height
     * from the actual view height.
     */
    public int chartHeight;
    public final ColorStateList backgroundGradientStartColor;
    public final ColorStateList backgroundGradientEndColor;
    public RisetChartData chartData;
    public final Paint labelPaint;
    public final Paint backgroundPaint;
    public final Paint axisPaint;
    public final Paint linePaint;
    /**
     * Label strip height measured in the last onDraw and read by onMeasure; it is 0 until the
     * first draw that has labels.
     */
    public float labelAreaHeight;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resource defaults are loaded first so that each TypedArray lookup below falls back to
        // them when the attribute is missing.
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.LineChartView_defaultLineWidth);
        axisWidth = context.getResources().getDimensionPixelSize(R.dimen.LineChartView_defaultAxisWidth);
        axisLabelTextSize = context.getResources().getDimension(R.dimen.LineChartView_defaultAxisLabelTextSize);
        axisLabelPadding = context.getResources().getDimensionPixelSize(R.dimen.LineChartView_defaultAxisLabelPadding);
        titleLeftMargin = context.getResources().getDimensionPixelSize(R.dimen.LineChartView_defaultTitleLeftMargin);
        titleTextSize = context.getResources().getDimension(R.dimen.LineChartView_defaultTitleTextSize);
        chartHeight = context.getResources().getDimensionPixelSize(R.dimen.LineChartView_defaultChartHeight);
        labelPaint = new Paint();
        backgroundPaint = new Paint();
        axisPaint = new Paint();
        linePaint = new Paint();

        // Style attribute and style resource are both 0, so values come only from the XML
        // attributes and the theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LineChartView,
                0, 0);
        setLineWidth(typedArray.getDimensionPixelSize(R.styleable.LineChartView_lineWidth, lineWidth));
        lineColor = typedArray.getColorStateList(R.styleable.LineChartView_lineColor);
        alternativeLineColor = typedArray.getColorStateList(R.styleable.LineChartView_lineColorAlternative);
        setAxisLabelTextSize(typedArray.getDimension(R.styleable.LineChartView_axisLabelTextSize, axisLabelTextSize));
        axisLabelTextColor = typedArray.getColorStateList(R.styleable.LineChartView_axisLabelTextColor);
        setAxisLabelPadding(typedArray.getDimensionPixelSize(R.styleable.LineChartView_axisLabelPadding, axisLabelPadding));
        axisColor = typedArray.getColorStateList(R.styleable.LineChartView_axisColor);
        setAxisWidth(typedArray.getDimensionPixelSize(R.styleable.LineChartView_axisWidth, axisWidth));
        setTitleTextSize(typedArray.getDimension(R.styleable.LineChartView_titleTextSize, titleTextSize));
        titleTextColor = typedArray.getColorStateList(R.styleable.LineChartView_titleTextColor);
        setTitleLeftMargin(typedArray.getDimensionPixelSize(R.styleable.LineChartView_titleLeftMargin, titleLeftMargin));
        setChartHeight(typedArray.getDimensionPixelSize(R.styleable.LineChartView_chartHeight, chartHeight));
        backgroundGradientStartColor = typedArray.getColorStateList(R.styleable.LineChartView_backgroundGradientStartColor);
        backgroundGradientEndColor = typedArray.getColorStateList(R.styleable.LineChartView_backgroundGradientEndColor);

        // The TypedArray must be recycled after the last read; reading from it afterwards is not
        // allowed.
        typedArray.recycle();
    }

    /**
     * Maps a sample to pixels: x = azimuth / minAzi * width and y = height - altitude / minEl *
     * height. With width 720, minAzi 360, height 200 and minEl 90, a sample at azimuth 90 and
     * altitude 45 lands at (180, 100). A negative altitude maps below height, into the label
     * strip.
     */
    public static final PointF calculatePoint(RisetChartData data, float minAzi, int width, float height, float minEl, ElevationSample sample) {
        float y = height - (sample.altitude - 0.0F) / minEl * height;
        float x = (sample.azimuth - 0.0F) / minAzi * width;
        return new PointF(x, y);
    }

    private void setAxisLabelPadding(int v) {
        axisLabelPadding = v;
        invalidate();
    }

    private void setAxisLabelTextSize(float v) {
        axisLabelTextSize = v;
        invalidate();
    }

    private void setAxisWidth(int v) {
        axisWidth = v;
        invalidate();
    }

    private void setChartHeight(int v) {
        chartHeight = v;
        invalidate();
    }

    private void setLineWidth(int v) {
        lineWidth = v;
        invalidate();
    }

    private void setTitleLeftMargin(int v) {
        titleLeftMargin = v;
        invalidate();
    }

    private void setTitleTextSize(float v) {
        titleTextSize = v;
        invalidate();
    }

    public final RisetChartData getData() {
        return this.chartData;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RisetChartData d = this.chartData;
        if (d != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            // Despite its name, this holds maxAzimuth, and it divides every x position, so
            // maxAzimuth must be non-zero.
            float minAzi = d.maxAzimuth - 0.0F;
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setTextSize(axisLabelTextSize);
            ColorStateList axisLabelTextColor = this.axisLabelTextColor;
            labelPaint.setColor(axisLabelTextColor != null ? axisLabelTextColor.getDefaultColor() : Color.BLACK);

            // Each entry pairs a grid line position with its measured label, or null when it has no label
            ArrayList<Pair> renderData = new ArrayList<>();
            // Tallest label height seen so far; it stays null when no tick has a non-empty label.
            Float maxOrNull = null;
            for (TimeTick it : d.gridLines) {
                String label = it.label;
                float value = it.value;
                // Ticks with a null or empty label still get a grid line; they are just stored
                // without text.
                if (label != null && label.length() != 0) {
                    Rect rect = new Rect();
                    labelPaint.getTextBounds(label, 0, label.length(), rect);
                    SizeF size = new SizeF(rect.width(), rect.height());
                    renderData.add(new Pair(value, new Pair(label, size)));
                    if (maxOrNull == null) {
                        maxOrNull = size.getHeight();
                    } else {
                        maxOrNull = Math.max(size.getHeight(), maxOrNull.floatValue());
                    }
                    continue;
                }
                renderData.add(new Pair(value, null));
            }
            // Example: tallest label 30 px with padding 8 gives 30 + 16 = 46 px; with no labels
            // the strip is 0 and the plot fills the view.
            float labelAreaHeight = maxOrNull != null ? maxOrNull + this.axisLabelPadding * 2 : 0.0f;
            float chartHeight = ((float) height) - labelAreaHeight;
            ColorStateList backgroundGradientStartColor = this.backgroundGradientStartColor;
            // The gradient is drawn only when both colours are set.
            if (!(backgroundGradientStartColor == null || this.backgroundGradientEndColor == null)) {
                // Failures while drawing the gradient are ignored
                try {
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    // The gradient runs vertically from the top to the bottom of the plot area,
                    // and CLAMP keeps the end colour beyond it.
                    backgroundPaint.setShader(new LinearGradient(0f, 0f, 0f, chartHeight, backgroundGradientStartColor.getDefaultColor(), this.backgroundGradientEndColor.getDefaultColor(), Shader.TileMode.CLAMP));
                    canvas.drawRect(0f, 0f, (float) this.getWidth(), chartHeight, backgroundPaint);
                } catch (Throwable e) {
                }
            }
            float density = this.getResources().getDisplayMetrics().density;
            axisPaint.setStyle(Paint.Style.STROKE);
            ColorStateList axisColor = this.axisColor;
            axisPaint.setColor(axisColor != null ? axisColor.getDefaultColor() : Color.GRAY);
            axisPaint.setStrokeWidth(axisWidth);
            // Dash and gap are 2 dp each, converted to pixels with the screen density.
            axisPaint.setPathEffect(new DashPathEffect(new float[]{density * 2f, density * 2f}, 0f));
            for (Pair entry : renderData) {
                // A tick value of 180 with maxAzimuth 360 on a 720 px view gives x = 360.
                float posX = width * ((((Number) entry.getFirst()).floatValue() - 0.0F) / minAzi);
                canvas.drawLine(posX, 0f, posX, chartHeight, axisPaint);
                Pair it = (Pair) entry.getSecond();
                if (it != null) {
                    String label = (String) it.getFirst();
                    float width2 = ((SizeF) it.getSecond()).getWidth();
                    // The label is centred on its grid line, and its baseline sits one padding
                    // plus its own height below the plot area.
                    canvas.drawText(
                            label,
                            posX - (width2 / 2f),
                            (((float) this.axisLabelPadding) + chartHeight) + ((SizeF) it.getSecond()).getHeight(),
                            labelPaint
                    );
                }
            }
            String title = d.title;
            if (title.length() != 0) {
                labelPaint.setTextSize(titleTextSize);
                ColorStateList titleTextColor = this.titleTextColor;
                labelPaint.setColor(titleTextColor != null ? titleTextColor.getDefaultColor() : Color.BLACK);
                Rect rect = new Rect();
                labelPaint.getTextBounds(title, 0, title.length(), rect);
                // The baseline is the vertical middle of the plot plus half the text height
                // (integer-halved), which roughly centres the title vertically.
                canvas.drawText(title, (float) this.titleLeftMargin, (chartHeight / 2.0f) + ((float) (rect.height() / 2)), labelPaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            for (ElevationSegment segment : d.segments) {
                List<ElevationSample> samples = segment.samples;
                // A segment with fewer than two samples has nothing to connect, so it is skipped.
                if (samples.size() > 1) {
                    ColorStateList lineColor = segment.highlighted ? this.alternativeLineColor : this.lineColor;
                    linePaint.setColor(lineColor != null ? lineColor.getDefaultColor() : Color.BLACK);
                    linePaint.setStrokeWidth(lineWidth);
                    Path path = new Path();
                    int size = samples.size();
                    PointF point = null;
                    for (int index = 0; index < size; index++) {
                        // Altitude is scaled against 90, so 90 maps to the top of the plot and 0
                        // to its bottom edge.
                        PointF current = calculatePoint(d, minAzi, width, chartHeight, 90.0F, (ElevationSample) samples.get(index));
                        if (point == null) {
                            path.moveTo(current.x, current.y);
                        } else if (index < samples.size() - 1) {
                            PointF next = calculatePoint(d, minAzi, width, chartHeight, 90.0F, (ElevationSample) samples.get(index + 1));
                            path.quadTo(current.x, current.y, next.x, next.y);
                        } else {
                            path.lineTo(current.x, current.y);
                        }
                        point = current;
                    }
                    canvas.drawPath(path, linePaint);
                }
            }
            // The one-pixel tolerance keeps small float differences from setting off a relayout
            // and redraw on every frame.
            if (Math.abs(this.labelAreaHeight - labelAreaHeight) > 1.0F) {
                this.labelAreaHeight = labelAreaHeight;
                requestLayout();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the measure spec with a desired size of 0; height ignores
        // heightMeasureSpec and is always the plot height plus the last measured label strip.
        this.setMeasuredDimension(
                View.resolveSizeAndState(0, widthMeasureSpec, 0),
                (int) ((float) chartHeight + labelAreaHeight)
        );
    }

    /**
     * Only a redraw is requested; if the label strip height changes, the next onDraw asks for a
     * layout itself.
     */
    public final void setData(RisetChartData value) {
        this.chartData = value;
        this.invalidate();
    }
}

/*
 * A custom-drawn arc. The setters only store the max, the progress and the direction. onDraw
 * paints a translucent 120-degree track centred on the top, then a white arc from the top towards
 * one side, as long as progress over max of the 60-degree half.
 */
package com.calrizo.biz.widget.sway;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrizo.biz.utils.DensityUtils;

/**
 * The arc over the phone icon of the sway interaction: it fills towards the side the phone is
 * turned (direction 1 right, 0 left) as the tilt nears the angle that opens the ad.
 */
public class SwayProgressBar extends View {
    /**
     * Half of the track's span in degrees. The track runs from 210 to 330, where 270 is the top on
     * the canvas's clockwise angles.
     */
    private static final float HALF_SWEEP = 60f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxProgress = 24f;
    private float progress;
    private int direction = 1;

    public SwayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtils.dp2px(4);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMaxProgress(float maxProgress) {
        // A zero or negative max falls back to 24, so the division in onDraw always has a positive
        // divisor.
        this.maxProgress = maxProgress > 0 ? maxProgress : 24f;
    }

    public void setProgress(float progress) {
        // Progress is clamped to 0..max, so the fill stays within the track: with max 24, a value
        // of 30 becomes 24 and gives a full 60-degree sweep.
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the round-capped stroke inside the view's edges.
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 270 - HALF_SWEEP, HALF_SWEEP * 2, false, trackPaint);
        float sweep = HALF_SWEEP * progress / maxProgress;
        // A negative sweep draws counter-clockwise, so direction 1 fills to the right of the top
        // and any other value fills to the left; progress 12 of 24 gives 30 degrees either way.
        canvas.drawArc(bounds, 270, direction == 1 ? sweep : -sweep, false, progressPaint);
    }
}

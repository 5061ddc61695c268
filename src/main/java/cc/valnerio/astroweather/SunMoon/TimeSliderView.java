/*
 * Horizontal strip of colored time segments. It measures itself so that hoursPerScreen hours fill
 * the offered width, making the whole strip span 24 + hoursPerScreen hours: half a screen of
 * margin, one full day, then another half screen. Each segment is a full-height rectangle whose
 * edges are its start and end seconds converted to hours and shifted by half a screen.
 * setTimeSegments replaces the list and redraws, and the list starts empty.
 */
package cc.valnerio.astroweather.SunMoon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import cc.valnerio.astroweather.R;

import java.util.List;

import kotlin.collections.EmptyList;
import unnamed.TimeSegment;

public final class TimeSliderView extends View {

    public final float hoursPerScreen;
    public final Paint paint;
    public List timeSegments;

    public TimeSliderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint = new Paint();

        Resources.Theme theme = context.getTheme();
        TypedArray obtainStyledAttributes =
            theme.obtainStyledAttributes(
                attrs,
                R.styleable.TimeSliderView,
                0,
                0
            );
        // Must be positive; zero makes the width math divide by zero.
        hoursPerScreen =
            obtainStyledAttributes.getFloat(R.styleable.TimeSliderView_hoursPerScreen, 4.0F);
        obtainStyledAttributes.recycle();

        timeSegments = EmptyList.INSTANCE;
    }

    /**
     * width * hoursPerScreen / totalHours, which is the width of one screen. For example, 7560 px
     * at 4 hours per screen gives 1080.
     */
    public final float getContainerWidth()
    {
        return getWidth() / (getTotalHours() / hoursPerScreen);
    }

    public final List<TimeSegment> getTimeSegments()
    {
        return timeSegments;
    }

    public final float getTotalHours()
    {
        return hoursPerScreen + 24.0F;
    }

    public final float getWidthPerHour()
    {
        return getWidth() / getTotalHours();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        // Unchecked cast, so each element must be a TimeSegment. Its color is a color resource id,
        // resolved again on every draw.
        for (TimeSegment timeSegment : (List<TimeSegment>) timeSegments)
        {
            paint.setColor(
                ResourcesCompat.getColor(
                    getContext().getResources(),
                    timeSegment.color,
                    null
                )
            );
            // Half a screen of offset puts second 0 half a screen in from the left. With 270 px
            // per hour and a 1080 px screen, a segment from 3600 to 7200 s spans x = 810 to 1080.
            float containerWidth = getContainerWidth() / 2.0f;
            canvas.drawRect(
                getWidthPerHour() * (timeSegment.startTime / 3600.0f) + containerWidth,
                0.0f,
                getWidthPerHour() * (timeSegment.endTime / 3600.0f)
                    + (getContainerWidth() / 2.0f),
                getHeight(),
                paint
            );
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width ignores the spec mode and scales the offered size: 1080 at 4 hours per screen
        // gives 28 * 1080 / 4 = 7560. The desired height is 0, so only an exact height spec gives
        // the view any height.
        setMeasuredDimension(
            (int) ((24.0F + hoursPerScreen) * MeasureSpec.getSize(widthMeasureSpec) / hoursPerScreen),
            View.resolveSizeAndState(
                0,
                heightMeasureSpec,
                0
            )
        );
    }

    public final void setTimeSegments(List<TimeSegment> timeSegments)
    {
        this.timeSegments = timeSegments;
        invalidate();
    }
}

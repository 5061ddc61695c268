package unnamed;

import androidx.core.content.ContextCompat;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.SunMoonActivity;

import java.util.List;

/**
 * Runs once the slider has its segments: scrolls it to the shown time (seconds after the day's
 * start) and marks the sun's direction at the times in timesToDraw on the map.
 */
public final class ScrollRunnable implements Runnable {
    public final SunMoonActivity activity;
    public final float seconds;
    public final List<Integer> timesToDraw;

    public ScrollRunnable(SunMoonActivity activity, float seconds, List<Integer> timesToDraw) {
        this.activity = activity;
        this.seconds = seconds;
        this.timesToDraw = timesToDraw;
    }

    @Override
    public void run() {
        // Pixels are hours times width per hour: 5400 s at 100 px per hour scrolls to 150 px.
        activity.scrollView.scrollTo((int) (seconds / 3600f * activity.timeSliderView.getWidthPerHour()), 0);
        // Without a map there is nothing to mark, but the scroll above still happens.
        if (activity.map != null) {
            int color = ContextCompat.getColor(activity, R.color.sunTimeColorGoldenHour);
            for (int time : timesToDraw) {
                activity.createSegmentPolyline(time, color);
            }
        }
    }
}

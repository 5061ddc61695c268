/*
 * Scroll listener for the sun and moon time slider. It turns the horizontal scroll offset into
 * seconds after the activity's base date and shows that time. It then finds the time segment
 * containing that moment, shows the segment's description and time range, and redraws the segment
 * polyline. The activity is held weakly, and nothing happens once it has been collected or before
 * its data is loaded.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SunTime;
import cc.valnerio.astroweather.SunMoon.SunMoonActivity;
import cc.valnerio.astroweather.SunMoon.TimeSliderView;

import com.amap.api.maps.model.Polyline;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * 일월 스크롤
 */
public final class SunMoonScrollListener implements View.OnScrollChangeListener {
    public final WeakReference activityRef;

    public SunMoonScrollListener(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void onScrollChange(View view, int n, int n2, int n3, int n4) {

        SunMoonActivity activity = (SunMoonActivity) activityRef.get();

        //데이터 초기화되어 있는 경우
        if (activity != null && activity.isDataLoaded) {

            //(Float) 스크롤 양
            float f = n;

            //TimeSliderView
            TimeSliderView timeSliderView = activity.timeSliderView;
            if (timeSliderView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeSliderView");
                throw null;
            }

            //스크롤 위치를 초 단위 시간으로 변환
            int time = (int) (f / timeSliderView.getWidthPerHour() * 3600.0F);


            // The offset is in seconds and Date takes milliseconds, hence the factor of 1000.
            Date date = new Date(activity.date.getTime() + time * 1000);


            TextView textView = activity.timeTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
                throw null;
            }

            textView.setText(DateFormatter.formatTime(date));
            Iterator it = activity.timeSegments.iterator();

            // Linear search for the first segment whose start and end enclose time, inclusive at
            // both ends; i2 ends as that segment's index, or -1 when none matches.
            int i2 = 0;
            while (true) {

                if (!it.hasNext()) {
                    i2 = -1;
                    break;
                }
                SunTime sunTime = (SunTime) it.next();


                if (sunTime.startTime <= time && sunTime.endTime >= time) {
                    break;
                } else {
                    i2++;
                }
            }

            if (i2 >= 0) {
                SunTime sunTime2 = (SunTime) activity.timeSegments.get(i2);


                // Segment bounds are seconds from the base date and are converted to milliseconds
                // in the same way as the scroll time.
                Date startTime = new Date((long) (sunTime2.startTime * 1000.0d + activity.date.getTime()));


                Date endTime = new Date((long) (sunTime2.endTime * 1000.0d + activity.date.getTime()));


                TextView textView2 = activity.descriptionTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
                    throw null;
                }

                textView2.setText(((SunTime) activity.timeSegments.get(i2)).getText());
                TextView textView3 = activity.rangeTextView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rangeTextView");
                    throw null;
                }

                String string = activity.getResources().getString(R.string.sun_position_range_template);
                // The first segment's start and the last segment's end are passed to the template
                // as empty strings instead of times.
                textView3.setText(String.format(Locale.US, string, Arrays.copyOf(new Object[]{i2 == 0 ? "" : DateFormatter.formatTime(startTime), i2 == activity.timeSegments.size() - 1 ? "" : DateFormatter.formatTime(endTime)}, 2)));
            } else {

                TextView textView4 = activity.descriptionTextView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
                    throw null;
                }

                // When no segment matches, both the description and the range text are cleared.
                textView4.setText(null);
                TextView textView5 = activity.rangeTextView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rangeTextView");
                    throw null;
                }

                textView5.setText(null);
            }
            // The previous polyline is removed before one is drawn for the current time, so only
            // one polyline remains.
            Polyline polyline = activity.polyline;
            if (polyline != null) {
                polyline.remove();
            }

            activity.polyline = activity.createSegmentPolyline(time, Color.BLACK);
        }
    }
}

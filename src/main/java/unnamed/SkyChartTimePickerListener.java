package unnamed;

import android.view.View;

import cc.valnerio.astroweather.SunMoon.SkyChartActivity;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * The sky chart's time picker answer: the day chosen before and the picked hour and minute become
 * the chart's time. Picker and activity are held weakly.
 */
public final class SkyChartTimePickerListener implements View.OnClickListener {
    public final WeakReference<SkyChartActivity> hostRef;
    public final WeakReference<MaterialTimePicker> pickerRef;
    public final Calendar calendar;
    public final int year, month, day;

    public SkyChartTimePickerListener(WeakReference hostRef, WeakReference pickerRef, Calendar calendar, int year, int month, int day) {
        this.hostRef = hostRef;
        this.pickerRef = pickerRef;
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        SkyChartActivity activity = hostRef.get();
        MaterialTimePicker picker = pickerRef.get();
        // Either reference may be collected before the click, and then the pick is dropped.
        if (activity == null || picker == null) return;
        // month must be zero-based, as Calendar expects. Seconds become 0, but milliseconds keep
        // whatever calendar already held.
        calendar.set(year, month, day, picker.getHour(), picker.getMinute(), 0);
        // The date is set before the configuration update and the reload, so both see the new
        // time.
        activity.date = calendar.getTime();
        activity.updateConfiguration();
        activity.loadSkyChart();
    }
}

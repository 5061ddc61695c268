package unnamed;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.Mutex;

/**
 * The type byte chooses the behaviour. The first and second fields are cast to different
 * classes for each type, so they must match the type they were built with.
 * <p>
 * The mutex's cancellation lambda that first stores its owner (type 1) is left to kotlinx.coroutines:
 * the owner field is private to MutexImpl.
 */
public final class ChainedFunction implements Function3 {
    public final byte type;
    public final Object first;
    public final Object second;

    public ChainedFunction(Object obj, Object obj2, byte type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        Object o2 = this.second;
        Object o1 = this.first;
        switch (type) {
            case 0: {
                Mutex mutex = (Mutex) o1;
                mutex.unlock(o2);
                return unit;
            }
            default: {
                WeakReference activityRef = (WeakReference) o1;
                Calendar calendar = (Calendar) o2;
                int intValue = (Integer) p0;
                int intValue2 = (Integer) p1;
                int intValue3 = (Integer) p2;
                int DEFAULT_VALUE = SkyChartActivity.DEFAULT_VALUE;
                // If the activity has already been collected, nothing is shown, but unit is still
                // returned.
                FragmentActivity activity = (SkyChartActivity) activityRef.get();
                if (activity != null) {
                    // The picker opens at the calendar's current hour and minute.
                    MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setHour(calendar.get(Calendar.HOUR_OF_DAY)).setMinute(calendar.get(Calendar.MINUTE)).setPositiveButtonText(R.string.common_ok).build();
                    // The picker and the host are held weakly, so the listener does not keep
                    // either alive.
                    WeakReference pickerRef = new WeakReference<>(timePicker);
                    WeakReference hostRef = new WeakReference<>(activity);
                    timePicker.addOnPositiveButtonClickListener(new SkyChartTimePickerListener(hostRef, pickerRef, calendar, intValue, intValue2, intValue3));
                    timePicker.show(activity.getSupportFragmentManager(), "SKY_CHART_TIME_PICKER");
                }
                return unit;
            }
        }
    }
}

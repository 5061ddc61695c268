/*
 * Runs one of three actions for an EventModel from a fragment held by weak reference. Kind 0 opens
 * the sky chart and kind 1 the moon phase screen, each passing the event date as the time extra.
 * Any other kind asks the system to insert a calendar event. Every branch does nothing when the
 * fragment has been collected or has no activity, and every call returns Unit.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Event.BaseEventFragment;
import cc.valnerio.astroweather.Event.EventModel;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.MoonPhaseActivity;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventActionHandler implements Function0 {
    public final byte kind;
    /**
     * The weak reference lets the fragment be collected while this handler is still held; get then
     * returns null and the action is skipped.
     */
    public final WeakReference fragmentRef;
    public final EventModel event;

    public EventActionHandler(WeakReference weakReference, EventModel eventModel, byte b) {
        this.kind = b;
        this.fragmentRef = weakReference;
        this.event = eventModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        EventModel eventModel = this.event;
        WeakReference weakReference = this.fragmentRef;
        switch (b) {
            case 0:
                BaseEventFragment baseEventFragment = (BaseEventFragment) weakReference.get();
                if (baseEventFragment != null) {
                    FragmentActivity activity = baseEventFragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SkyChartActivity.class);
                        intent.putExtra("time", eventModel.getDate());
                        baseEventFragment.startActivity(intent);
                    }
                }
                return unitValue;
            case 1:
                BaseEventFragment baseEventFragment2 = (BaseEventFragment) weakReference.get();
                if (baseEventFragment2 != null) {
                    FragmentActivity activity2 = baseEventFragment2.getActivity();
                    if (activity2 != null) {
                        Intent intent2 = new Intent();
                        intent2.setClass(activity2, MoonPhaseActivity.class);
                        intent2.putExtra("time", eventModel.getDate());
                        baseEventFragment2.startActivity(intent2);
                    }
                }
                return unitValue;
            default:
                BaseEventFragment baseEventFragment3 = (BaseEventFragment) weakReference.get();
                if (baseEventFragment3 != null) {
                    FragmentActivity activity3 = baseEventFragment3.getActivity();
                    if (activity3 != null) {
                        // Builds an INSERT intent for the calendar event item type, which calendar
                        // apps handle.
                        Intent intent3 = new Intent("android.intent.action.INSERT");
                        intent3.setType("vnd.android.cursor.item/event");
                        long time = eventModel.getDate().getTime();
                        intent3.putExtra("beginTime", time);
                        // The event lasts a fixed 15 minutes: 900000 ms is 15 × 60 × 1000, so an
                        // event starting at time t ends at t + 900000.
                        intent3.putExtra("endTime", 900000L + time);
                        String str = eventModel.title;
                        // Without a title, the common event title string is used together with the
                        // event's description. With a title, the event's details become the
                        // description only when they are non-null.
                        if (str == null) {
                            intent3.putExtra("title", baseEventFragment3.getString(R.string.event_astroweather_event_common_title));
                            intent3.putExtra("description", eventModel.description);
                        } else {
                            intent3.putExtra("title", str);
                            String str2 = eventModel.details;
                            if (str2 != null) {
                                intent3.putExtra("description", str2);
                            }
                        }
                        // resolveActivity returns null when no installed app handles the intent.
                        // In that case the error dialog is shown instead of calling startActivity,
                        // which would throw ActivityNotFoundException.
                        boolean z = intent3.resolveActivity(activity3.getPackageManager()) != null;
                        if (z) {
                            baseEventFragment3.startActivity(intent3);
                        } else {
                            String string = baseEventFragment3.getString(R.string.event_cannot_add_event_system_error);
                            LoadingDialogs.showConfirmDialog(activity3, string, null, null, null, null, 62);
                        }
                    }
                }
                return unitValue;
        }
    }
}

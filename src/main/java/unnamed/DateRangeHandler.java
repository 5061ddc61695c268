package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Event.EventFragment;
import cc.valnerio.astroweather.View.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Takes the history range picked in EventFragment's date-range picker and loads the events of
 * those days behind a loading dialog.
 */
public final class DateRangeHandler implements Function1 {
    public final WeakReference<EventFragment> fragmentRef;
    public final byte kind;

    public DateRangeHandler(WeakReference<EventFragment> fragmentRef, byte kind) {
        this.fragmentRef = fragmentRef;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object selection) {
        EventFragment fragment = fragmentRef.get();
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        // A detached fragment has no activity; the pick is then ignored and no dialog is shown.
        if (!(activity instanceof AppCompatActivity)) return Unit.INSTANCE;
        LoadingDialog dialog = LoadingDialogs.showLoadingDialog((AppCompatActivity) activity);
        // Without a dialog, nothing is loaded.
        if (dialog == null) return Unit.INSTANCE;

        // The picker gives the first and last day as UTC midnights; the range runs from the
        // first day's local midnight to the local midnight after the last day.
        Pair<Long, Long> range = (Pair<Long, Long>) selection;
        Date start = localMidnight(range.first, 0);
        // With daysAfter 1 the end is exclusive, so picking a single day covers that day from its
        // local midnight to the next one.
        Date end = localMidnight(range.second, 1);
        // The load runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadHistoryLambdaKt.loadHistoryLambda(fragment, start, end, dialog, (Continuation) continuation));
        return Unit.INSTANCE;
    }

    private static Date localMidnight(long utcDay, int daysAfter) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcDay);
        Calendar local = Calendar.getInstance();
        // clear zeroes the time fields, so the result is exactly midnight.
        local.clear();
        // Only the UTC calendar date is kept and rebuilt in the device's zone. The calendar is
        // lenient, so the 31st plus one rolls into the next month.
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH) + daysAfter);
        return local.getTime();
    }
}

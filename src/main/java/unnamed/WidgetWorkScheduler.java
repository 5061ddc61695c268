/*
 * Schedules AstroweatherReportWorker through WorkManager under the unique name
 * always_pending_work, with an initial delay of 5000 days, roughly 13.7 years.
 */
package unnamed;

import android.appwidget.AppWidgetProvider;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cc.valnerio.astroweather.widget.AstroweatherReportWorker;

import java.util.concurrent.TimeUnit;

public abstract class WidgetWorkScheduler {
    public static final void scheduleReportWork(AppWidgetProvider provider, WorkManager workManager) {
        // Enqueues a unique work request with a delay so long that it stays pending.
        OneTimeWorkRequest reportWork =
                new OneTimeWorkRequest.Builder(AstroweatherReportWorker.class)
                        .setInitialDelay(5000L, TimeUnit.DAYS).build();
        // KEEP leaves any unfinished work with this name in place and drops the new request, so
        // repeated calls keep one entry.
        workManager.enqueueUniqueWork("always_pending_work", ExistingWorkPolicy.KEEP, reportWork);
    }
}

/*
 * Function0 whose invoke returns or performs one thing chosen by the type byte. Results include a
 * stored timestamp, an iterator over an array, a TextView looked up in a view holder, the target
 * itself, or a new sky chart adapter. Other branches launch a purchase flow or cancel a widget
 * configuration screen and return Unit.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.utils.PreferenceUtils;

import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;
import cc.valnerio.astroweather.widget.RisetWidgetConfigurationActivity;
import cc.valnerio.astroweather.widget.SatelliteMapChooserActivity;
import cc.valnerio.astroweather.widget.WidgetLocationChooserActivity;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * Function0 whose result is picked by type. The target must match the cast used in that branch.
 * <p>
 * The library lazies whose lambdas read their class's private state (Room's connection pool and
 * statements, ComponentActivity, CoroutineLiveData, FrameworkSQLiteOpenHelper, OkHttp's
 * connections, handshakes and web sockets, okio's ResourceFileSystem, the savedstate and
 * viewmodel providers, WorkManager's pruning and continuations, kotlinx.serialization's polymorphic
 * descriptors) are left to their libraries, which run their own.
 */
public final class WidgetRetryAction implements Function0 {
    public final Object target;
    public final byte type;
    
    public WidgetRetryAction(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        final byte type = this.type;
        final Unit unit = Unit.INSTANCE;
        final Object target = this.target;
        switch (type) {
            // Reached by every type not listed below, including negatives.
            default:
                // Returns the stored last cancel-all time, boxed, from the PreferenceUtils target.
                return ((PreferenceUtils)target).getLastCancelAllTimeMillis();
            case 1:
                final Object[] array = (Object[])target;
                // getClass() throws NullPointerException for a null array before the iterator is
                // built.
                array.getClass();
                return ArrayIteratorKt.iterator(array);
            case 8:
                final MainActivity mainActivity = (MainActivity)target;
                // The sandbox check only registers a success listener; PurchaseFlow.launch runs
                // right after, without waiting for that check.
                Iap.getIapClient(mainActivity).isSandboxActivated(new IsSandboxActivatedReq()).addOnSuccessListener(new Preconditions());
                PurchaseFlow.launch(mainActivity, null);
                return unit;
            case 15:
                final RisetWidgetConfigurationActivity risetWidgetConfigurationActivity = (RisetWidgetConfigurationActivity)target;
                final List labelIds = RisetWidgetConfigurationActivity.planetLabelIds;
                // Result code 0 is RESULT_CANCELED, and the extra key matches
                // AppWidgetManager.EXTRA_APPWIDGET_ID, so the host can tell which widget's
                // configuration was cancelled before finish closes the screen.
                final Intent intent = new Intent();
                intent.putExtra("appWidgetId", risetWidgetConfigurationActivity.appWidgetId);
                risetWidgetConfigurationActivity.setResult(0, intent);
                risetWidgetConfigurationActivity.finish();
                return unit;
            case 16:
                final SatelliteMapChooserActivity satelliteMapChooserActivity = (SatelliteMapChooserActivity)target;
                final int satelliteDefaultId = SatelliteMapChooserActivity.DEFAULT_APP_WIDGET_ID;
                final Intent intent2 = new Intent();
                // Same cancelled result as case 15, for this chooser's widget id.
                intent2.putExtra("appWidgetId", satelliteMapChooserActivity.appWidgetId);
                satelliteMapChooserActivity.setResult(0, intent2);
                satelliteMapChooserActivity.finish();
                return unit;
            case 19:
                // The cast rejects any holder other than a footer; findViewById returns null when
                // itemView has no view with that id.
                final RecyclerView.ViewHolder footerHolder = (SeparatorHeaderRecyclerViewAdapter.FooterViewHolder)target;
                return (TextView)footerHolder.itemView.findViewById(R.id.text);
            case 20:
                // As case 19, but for a header holder.
                final RecyclerView.ViewHolder headerHolder = (SeparatorHeaderRecyclerViewAdapter.HeaderViewHolder)target;
                return (TextView)headerHolder.itemView.findViewById(R.id.text);
            case 21:
                // Returns the target unchanged, whatever its class.
                return target;
            case 24:
                final SkyChartActivity skyChartActivity = (SkyChartActivity)target;
                final int skyChartDefault = SkyChartActivity.DEFAULT_VALUE;
                // The adapter gets only a weak reference, so it does not keep the activity
                // reachable.
                return new SkyChartAdapter(new WeakReference<>(skyChartActivity));
            case 26:
                final WidgetLocationChooserActivity widgetLocationChooserActivity = (WidgetLocationChooserActivity)target;
                final int locationDefaultId = WidgetLocationChooserActivity.DEFAULT_APP_WIDGET_ID;
                final Intent intent3 = new Intent();
                // Same cancelled result as case 15, for the location chooser's widget id.
                intent3.putExtra("appWidgetId", widgetLocationChooserActivity.appWidgetId);
                widgetLocationChooserActivity.setResult(0, intent3);
                widgetLocationChooserActivity.finish();
                return unit;
        }
    }
}

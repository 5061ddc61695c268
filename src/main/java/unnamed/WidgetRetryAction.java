package unnamed;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.ViewModelStoreProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.PruneWorkRunnableKt;

import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R$id;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;
import cc.valnerio.astroweather.widget.RisetWidgetConfigurationActivity;
import cc.valnerio.astroweather.widget.SatelliteMapChooserActivity;
import cc.valnerio.astroweather.widget.WidgetLocationChooserActivity;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

import okio.internal.ResourceFileSystem;

/**
 * Function0 whose result is picked by type. The target must match the cast used in that branch.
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
        // Returned by the branches that run only for their side effects.
        final UnitValue unit = UnitValue.INSTANCE;
        final Object target = this.target;
        switch (type) {
            // Reached by every type not listed, including negatives and values above 27.
            default:
                return ((PreferenceUtils)target).getLastCancelAllTimeMillis();
            case 0:
                return AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool)target);
            case 1:
                final Object[] array = (Object[])target;
                // getClass throws NullPointerException on a null array before the iterator is
                // built.
                array.getClass();
                return new ObjectArrayIterator(array);
            case 2:
                return ComponentActivity.e((ComponentActivity)target);
            case 3:
                return ConnectPlan.b((Handshake)target);
            case 4:
                return CoroutineLiveData.a((CoroutineLiveData)target);
            case 5:
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper)target);
            case 6:
                return Handshake.a((Function0)target);
            case 7:
                return Http2Connection.g((Http2Connection)target);
            case 8:
                final MainActivity mainActivity = (MainActivity)target;
                // The sandbox check completes asynchronously. The purchase flow launches right
                // away without waiting for it.
                Iap.getIapClient(mainActivity).isSandboxActivated(new IsSandboxActivatedReq()).addOnSuccessListener(new WindowInsetsHelper());
                PurchaseFlow.launch(mainActivity, null);
                return unit;
            case 9:
                final SerializerHolder serializerHolder = (SerializerHolder)target;
                // Passes no element descriptors. The lookup is tagged 14.
                final PolymorphicDescriptor descriptor = ArrayOps.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicConstants.POLY_KIND, new DescriptorBase[0], new GroupLookup(serializerHolder, (byte)14));
                final ClassReference baseClass = serializerHolder.module;
                return new BoundDescriptor(descriptor, baseClass);
            case 10:
                return PruneWorkRunnableKt.a((WorkDatabase)target);
            case 11:
                return RealWebSocket.b((RealWebSocket)target);
            case 12:
                return RealWebSocket.a((WebSocketWriter)target);
            case 13:
                return RealWebSocket.c((ElementHolder)target);
            case 14:
                return ResourceFileSystem.b((ResourceFileSystem)target);
            case 15:
                final RisetWidgetConfigurationActivity risetWidgetConfigurationActivity = (RisetWidgetConfigurationActivity)target;
                final List labelIds = RisetWidgetConfigurationActivity.planetLabelIds;
                final Intent intent = new Intent();
                intent.putExtra("appWidgetId", risetWidgetConfigurationActivity.appWidgetId);
                // 0 is Activity.RESULT_CANCELED. The appWidgetId extra tells the host which
                // widget's configuration was cancelled.
                risetWidgetConfigurationActivity.setResult(0, intent);
                risetWidgetConfigurationActivity.finish();
                return unit;
            case 16:
                final SatelliteMapChooserActivity satelliteMapChooserActivity = (SatelliteMapChooserActivity)target;
                final int satelliteDefaultId = SatelliteMapChooserActivity.DEFAULT_APP_WIDGET_ID;
                final Intent intent2 = new Intent();
                intent2.putExtra("appWidgetId", satelliteMapChooserActivity.appWidgetId);
                satelliteMapChooserActivity.setResult(0, intent2);
                satelliteMapChooserActivity.finish();
                return unit;
            case 17:
                return SavedStateHandlesProvider.a((ViewModelStoreOwner)target);
            case 18:
                return ((SavedStateRegistryController.Companion)null).a((SavedStateRegistryOwner)target);
            case 19:
                final RecyclerView.ViewHolder footerHolder = (SeparatorHeaderRecyclerViewAdapter.FooterViewHolder)target;
                final int footerZero = SeparatorHeaderRecyclerViewAdapter.FooterViewHolder.ZERO;
                // findViewById returns null when the item has no view with that id.
                return (TextView)footerHolder.itemView.findViewById(R$id.text);
            case 20:
                final RecyclerView.ViewHolder headerHolder = (SeparatorHeaderRecyclerViewAdapter.HeaderViewHolder)target;
                final int headerZero = SeparatorHeaderRecyclerViewAdapter.HeaderViewHolder.ZERO;
                return (TextView)headerHolder.itemView.findViewById(R$id.text);
            case 21:
                // Returns the target unchanged.
                return target;
            case 22:
                final PolymorphicDescriptor polymorphicDescriptor = (PolymorphicDescriptor)target;
                return PropertyUtils.resolve(polymorphicDescriptor, polymorphicDescriptor.name);
            case 23:
                return SharedSQLiteStatement.a((SharedSQLiteStatement)target);
            case 24:
                final SkyChartActivity skyChartActivity = (SkyChartActivity)target;
                final int skyChartDefault = SkyChartActivity.DEFAULT_VALUE;
                // A weak reference, so the adapter does not keep the activity alive.
                return new SkyChartAdapter(new WeakReference<>(skyChartActivity));
            case 25:
                return ViewModelStoreProvider.a((ViewModelStoreProvider)target);
            case 26:
                final WidgetLocationChooserActivity widgetLocationChooserActivity = (WidgetLocationChooserActivity)target;
                final int locationDefaultId = WidgetLocationChooserActivity.DEFAULT_APP_WIDGET_ID;
                final Intent intent3 = new Intent();
                intent3.putExtra("appWidgetId", widgetLocationChooserActivity.appWidgetId);
                widgetLocationChooserActivity.setResult(0, intent3);
                widgetLocationChooserActivity.finish();
                return unit;
            case 27:
                return WorkContinuationImpl.a((WorkContinuationImpl)target);
        }
    }
}

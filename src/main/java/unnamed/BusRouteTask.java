/*
 * Runs one bus route query through the router and posts the outcome to the router's handler as a
 * Message. The message has what 100 and arg1 101, carries the router's listener as obj, and holds
 * a Bundle with "errorCode" and the "result" parcelable. It is sent from the finally block, so it
 * goes out whether the query succeeds or throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.RouteSearchV2;

public final class BusRouteTask implements Runnable
{
    public final RouteSearchV2Handle router;
    public final RouteSearchV2.BusRouteQuery query;

    public BusRouteTask(RouteSearchV2Handle router, RouteSearchV2.BusRouteQuery query)
    {
        this.router = router;
        this.query = query;
    }

    @Override
    public final void run()
    {
        RouteSearchV2Handle router = this.router;
        Handler handler = router.handler;
        Message message = MessagePool.getHandler().obtainMessage();
        message.what = 100;
        message.arg1 = 101;
        Bundle bundle = new Bundle();

        BusRouteResultV2 result = null;
        try
        {
            result = router.calculateBusRoute(query);
            // 1000 is stored only when calculateBusRoute returns without throwing. On
            // AMapException the exception's own code is stored and result stays null.
            bundle.putInt("errorCode", 1000);
        }
        catch (AMapException e)
        {
            bundle.putInt("errorCode", e.getErrorCode());
        }
        finally
        {
            message.obj = router.listener;
            bundle.putParcelable("result", result);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}

/*
 * Runs one driving route query through routeSearch and reports back through routeSearch's handler.
 * The Message has what 101 and arg1 1, carries routeSearch's listener as obj, and holds a Bundle
 * with "errorCode" and the "result" parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

public final class DriveRouteTask implements Runnable
{
    public final RouteSearchHandle routeSearch;
    public final RouteSearch.DriveRouteQuery query;

    public DriveRouteTask(RouteSearchHandle routeSearch, RouteSearch.DriveRouteQuery query)
    {
        this.routeSearch = routeSearch;
        this.query = query;
    }

    @Override
    public final void run()
    {
        RouteSearchHandle routeSearch = this.routeSearch;
        Handler handler = routeSearch.handler;
        Message message = MessagePool.getHandler().obtainMessage();
        message.what = 101;
        message.arg1 = 1;
        Bundle bundle = new Bundle();

        DriveRouteResult result = null;
        try
        {
            result = routeSearch.calculateDriveRoute(this.query);
            bundle.putInt("errorCode", 1000);
        }
        catch (AMapException exception)
        {
            bundle.putInt("errorCode", exception.getErrorCode());
        }
        finally
        {
            // Because this sits in finally, an exception other than AMapException still sends the
            // message before it propagates. That message has no errorCode key and a null result.
            message.obj = routeSearch.listener;
            bundle.putParcelable("result", result);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}

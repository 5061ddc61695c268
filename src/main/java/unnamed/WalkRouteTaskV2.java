/*
 * Computes a walking route with the V2 query types and posts the outcome to the search handle's
 * handler as a pooled message with arg1 101. The bundle holds an error code and the result, which
 * is null if the calculation throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearchV2;
import com.amap.api.services.route.WalkRouteResultV2;

public final class WalkRouteTaskV2 implements Runnable {
    public final RouteSearchV2Handle search;
    public final RouteSearchV2.WalkRouteQuery query;

    public WalkRouteTaskV2(RouteSearchV2Handle search, RouteSearchV2.WalkRouteQuery query) {
        this.search = search;
        this.query = query;
    }

    @Override
    public final void run() {
        RouteSearchV2Handle search = this.search;
        Handler handler = search.handler;
        Message message = MessagePool.getInstance().obtainMessage();
        message.what = 102;
        message.arg1 = 101;
        Bundle bundle = new Bundle();
        WalkRouteResultV2 result = null;
        try {
            result = search.calculateWalkRoute(query);
            // Success writes 1000; an AMapException writes its own error code instead.
            bundle.putInt("errorCode", 1000);
        } catch (AMapException error) {
            bundle.putInt("errorCode", error.getErrorCode());
        } finally {
            // Sending happens in finally, so the owner always receives a message. For a
            // non-AMapException failure, the bundle lacks errorCode and the exception is rethrown
            // after the send.
            message.obj = search.owner;
            bundle.putParcelable("result", result);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}

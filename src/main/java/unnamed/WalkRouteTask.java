/*
 * Runs a walking route calculation and then posts the outcome as a pooled message to the search
 * handle's handler. The message's bundle carries an error code and the result, which stays null
 * when the calculation fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public final class WalkRouteTask implements Runnable {
    public final RouteSearchHandle search;
    public final RouteSearch.WalkRouteQuery query;

    public WalkRouteTask(RouteSearchHandle search, RouteSearch.WalkRouteQuery query) {
        this.search = search;
        this.query = query;
    }

    @Override
    public final void run() {
        RouteSearchHandle search = this.search;
        Handler handler = search.handler;
        Message message = MessagePool.getInstance().obtainMessage();
        message.what = 102;
        message.arg1 = 1;
        Bundle bundle = new Bundle();
        WalkRouteResult result = null;
        try {
            result = search.calculateWalkRoute(query);
            // 1000 is written only on success; an AMapException supplies its own code instead.
            bundle.putInt("errorCode", 1000);
        } catch (AMapException error) {
            bundle.putInt("errorCode", error.getErrorCode());
        } finally {
            // The finally block sends the message even on failure. For any other exception no
            // errorCode is set, and the exception still propagates after the send.
            message.obj = search.owner;
            bundle.putParcelable("result", result);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}

/*
 * Runs a truck route query on the calling thread and reports the outcome through the owner's
 * handler as a message with what 104 and arg1 17, carrying the owner's listener as obj and a
 * bundle of errorCode and result.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;

public final class TruckRouteTask implements Runnable {
   public final RouteSearchHandle owner;
   public final RouteSearch.TruckRouteQuery query;

   public TruckRouteTask(RouteSearchHandle owner, RouteSearch.TruckRouteQuery query) {
      this.owner = owner;
      this.query = query;
   }

   public final void run() {
      RouteSearchHandle routeSearch = owner;
      Handler handler = routeSearch.handler;
      Message message = MessagePool.getHandler().obtainMessage();
      message.what = 104;
      message.arg1 = 17;
      Bundle bundle = new Bundle();
      TruckRouteRestult result = null;

      try {
         result = routeSearch.calculateTruckRoute(this.query);
         // 1000 is stored on success; on AMapException the exception's own code is stored and
         // result stays null.
         bundle.putInt("errorCode", 1000);
      } catch (AMapException e) {
         bundle.putInt("errorCode", e.getErrorCode());
      } finally {
         // Running in finally means the message is sent on every outcome, while exceptions other
         // than AMapException still propagate after sending.
         message.obj = routeSearch.listener;
         bundle.putParcelable("result", result);
         message.setData(bundle);
         handler.sendMessage(message);
      }

   }
}

/*
 * Runs a route POI search synchronously on the calling thread and posts the outcome to the
 * searcher's handler as one message. The message carries the listener, the result and an error
 * code.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

public final class RoutePoiSearchRunnable implements Runnable {
    public final RoutePoiSearchCore searcher;

    public RoutePoiSearchRunnable(RoutePoiSearchCore searcher) {
        this.searcher = searcher;
    }

    @Override
    public final void run() {
        RoutePoiSearchCore searcher = this.searcher;
        Handler handler = searcher.handler;
        Message obtainMessage = handler.obtainMessage();
        // arg1 is set to 14 for the receiving handler. The bundle carries errorCode 1000 on
        // success, or the AMapException's own code on failure.
        obtainMessage.arg1 = 14;
        Bundle bundle = new Bundle();
        RoutePOISearchResult result = null;
        try {
            RoutePOISearchResult searchRoutePOI = searcher.searchRoutePOI();
            bundle.putInt("errorCode", 1000);
            result = searchRoutePOI;
        } catch (AMapException e) {
            bundle.putInt("errorCode", e.getErrorCode());
        } finally {
            // The finally block sends the message on every path. After an AMapException the result
            // stays null. After any other exception the bundle has no errorCode, and the exception
            // still propagates once the message is sent.
            SearchResultMessage resultMessage = new SearchResultMessage();
            resultMessage.listener = searcher.listener;
            resultMessage.result = result;
            obtainMessage.obj = resultMessage;
            obtainMessage.setData(bundle);
            handler.sendMessage(obtainMessage);
        }
    }
}

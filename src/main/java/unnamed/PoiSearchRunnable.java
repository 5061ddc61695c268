/*
 * Runs a POI search and posts its outcome to the searcher's handler as message what 600, arg1 6,
 * with query and result in obj.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResult;

public final class PoiSearchRunnable implements Runnable {
    public final PoiSearcher search;

    public PoiSearchRunnable(PoiSearcher search) {
        this.search = search;
    }

    @Override
    public final void run() {
        PoiResult result = null;
        PoiSearcher instance = this.search;
        Handler handler = instance.handler;
        Message message = handler.obtainMessage();
        message.arg1 = 6;
        message.what = 600;
        Bundle bundle = new Bundle();
        // finally sends on every path: success stores 1000 in errorCode, an AMapException stores
        // its own code with a null result, and any other exception sends an empty bundle, then
        // propagates.
        try {
            result = instance.searchPOI();
            bundle.putInt("errorCode", 1000);
        } catch (AMapException e) {
            bundle.putInt("errorCode", e.getErrorCode());
            return;
        } finally {
            PoiSearchResult poiResult = new PoiSearchResult();
            poiResult.query = instance.query;
            poiResult.result = result;
            message.obj = poiResult;
            message.setData(bundle);
            handler.sendMessage(message);
        }

    }
}

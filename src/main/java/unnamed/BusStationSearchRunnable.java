/*
 * Runs a bus-station search on the calling thread and reports the outcome to the searcher's
 * handler as a single message taken from the MessageHandlers pool. The message carries arg1 7 and
 * a holder holding the searcher's listener. On success, what is 1000 and the holder gets the
 * result; on an AMapException, what is that exception's error code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.core.AMapException;

public final class BusStationSearchRunnable implements Runnable{
    public final BusStationSearcher searchTask;

    public BusStationSearchRunnable(BusStationSearcher searcher) {
        this.searchTask = searcher;
    }

    @Override
    public final void run() {
        BusStationSearcher searcher = this.searchTask;
        Handler handler = searcher.handler;
        Message sendMessage = MessageHandlers.getHandler().obtainMessage();
        try {
            sendMessage.arg1 = 7;
            BusStationResultHolder holder = new BusStationResultHolder();
            holder.listener = searcher.listener;
            sendMessage.obj = holder;
            BusStationResult searchResult = searcher.searchBusStation();
            sendMessage.what = 1000;
            holder.result = searchResult;
        } catch (AMapException e) {
            sendMessage.what = e.getErrorCode();
        } finally {
            // Sending from finally delivers the message even when the search throws, so the
            // listener is reached on failure too, with holder.result left unset.
            handler.sendMessage(sendMessage);
        }
    }
}

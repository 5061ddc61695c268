/*
 * Runs a bus-line search and reports the outcome as a Message sent to the search helper's handler.
 * On success the message carries a BusLineMessage holding the helper's listener and the search
 * result, with what set to 1000 and arg1 set to 3.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;

public final class BusLineSearchTask implements Runnable {
    public final BusLineSearchCore search;

    public BusLineSearchTask(BusLineSearchCore searchHelper) {
        this.search = searchHelper;
    }

    @Override
    public final void run() {
        BusLineSearchCore searchHelper = this.search;
        Handler handler = searchHelper.handler;
        Message message = MessageHandlers.getHandler().obtainMessage();

        try {
            message.arg1 = 3;
            message.what = 1000;
            BusLineMessage payload = new BusLineMessage();
            message.obj = payload;
            payload.listener = searchHelper.listener;
            payload.result = searchHelper.searchBusLine();
        } catch (AMapException e) {
            // On failure, what is replaced by the exception's error code so a receiver can tell it
            // from the 1000 success code.
            message.what = e.getErrorCode();
        } finally {
            // Sending in finally means the handler gets a message whether the search returned or
            // threw.
            handler.sendMessage(message);
        }
    }
}

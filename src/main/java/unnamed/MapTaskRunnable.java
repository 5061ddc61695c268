/*
 * Runnable that does one of three map tasks for a MapFeedbackHolder, picked by kind.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public final class MapTaskRunnable implements Runnable {

    public final MapFeedbackHolder owner;
    public final byte kind;

    public MapTaskRunnable(MapFeedbackHolder owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        MapFeedbackHolder target = this.owner;
        switch (this.kind) {
            case 0:
                // Builds the feedback request only once and keeps it in the holder; later runs
                // reuse it, but every run submits it again.
                if (target.feedbackRequest == null) {
                    Context context = target.context;

                    FeedbackRequest feedbackRequest = new FeedbackRequest((byte) 1);
                    feedbackRequest.holder = target;

                    HttpRequest httpRequest = new HttpRequest(context, "", (byte) 1);
                    httpRequest.path = "/rest/feedback/3dmap-abroad";
                    httpRequest.isPostFlag = false;
                    httpRequest.needsSign = true;
                    feedbackRequest.httpRequest = httpRequest;

                    target.feedbackRequest = feedbackRequest;
                }
                StackReporter.getInstance().submit(target.feedbackRequest);
                break;
            case 1:
                // Only acts if the reference still yields a map delegate; otherwise the run does
                // nothing.
                IAMapDelegate aMap = (IAMapDelegate) target.delegateRef.get();
                if (aMap != null) {
                    aMap.setOverseaAuth(true);
                    break;
                }
                break;
            default:
                aMap = (IAMapDelegate) target.delegateRef.get();
                if (aMap != null) {
                    try {
                        aMap.removecache();
                    } catch (RemoteException e) {
                        // A RemoteException from clearing the cache goes to throwRuntimeFromCause,
                        // and the return skips both disabling and the toast.
                        ExceptionThrower.throwRuntimeFromCause(e);
                        return;
                    }
                    aMap.setOverseaAuth(false);
                }
                // The toast is shown even when the map delegate is gone.
                ToastUtil.show(target.context, ResourceStrings.getString(2131034277));
        }
    }
}

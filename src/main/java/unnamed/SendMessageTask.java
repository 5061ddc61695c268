/*
 * Posts a message with what 19 that carries the given coordinates to the owner's handler.
 */
package unnamed;

import android.os.Message;

public final class SendMessageTask implements Runnable {

    public final AMapWrapper owner;
    public final double x;
    public final double y;

    public SendMessageTask(AMapWrapper owner, double x, double y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = 19;
        // The casts truncate toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
        message.arg1 = (int)this.x;
        message.arg2 = (int)this.y;
        this.owner.handler.sendMessage(message);
    }
}

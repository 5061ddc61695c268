/*
 * Glide target that keeps the loaded bitmap and hands itself to a Handler as a message with what
 * code 1, scheduled with sendMessageAtTime using delayMillis as the absolute uptime; clearing the
 * load drops the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapHandlerTarget extends CustomTarget {
   public final Handler handler;
   public final long delayMillis;
   public final int what;
   public Bitmap bitmap;

   public BitmapHandlerTarget(Handler handler, int what, long delayMillis) {
      this.handler = handler;
      this.what = what;
      this.delayMillis = delayMillis;
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      this.bitmap = (Bitmap)resource;
      Handler handler = this.handler;
      // The target itself is the message obj, so the receiver reads the bitmap from this field.
      Message message = this.handler.obtainMessage(1, this);
      handler.sendMessageAtTime(message, delayMillis);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
      // Nulling the field keeps a handler that still holds this target from reaching a bitmap
      // Glide has released.
      this.bitmap = null;
   }
}

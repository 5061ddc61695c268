/*
 * Adapts an androidx Consumer to two static FragmentActivity methods for the held activity.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
   public final byte kind;
   public final FragmentActivity activity;

   @Override
   public final void accept(Object t) {
      // Kind 0 casts the value to a Configuration; any other kind casts it to an Intent and takes
      // the second method.
      switch (kind) {
         case 0:
            FragmentActivity.g(activity, (Configuration)t);
            return;
         default:
            FragmentActivity.i(activity, (Intent)t);
            return;
      }

   }

   public FragmentActivityConsumer(FragmentActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }
}

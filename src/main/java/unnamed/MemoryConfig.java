/*
 * Sets a memory multiplier from the platform level and the device's RAM class, and keeps the
 * context, ActivityManager and display metrics.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryConfig {
   public static final int DEFAULT_MEMORY_CATEGORY;
   public final Context context;
   public final ActivityManager activityManager;
   public final TraceManager metrics;
   public float memoryCategoryMultiplier;

   public MemoryConfig(Context context) {
      // Starts from 4 below API 26 and from 1 on API 26 and above.
      this.memoryCategoryMultiplier = (float)DEFAULT_MEMORY_CATEGORY;
      this.context = context;
      Object service = context.getSystemService("activity");
      this.activityManager = (ActivityManager)service;
      this.metrics = new TraceManager(context.getResources().getDisplayMetrics());
      if (Build.VERSION.SDK_INT >= 26) {
         ActivityManager manager = this.activityManager;
         // A low-RAM device on API 26 and above gets 0, removing that share entirely.
         if (manager.isLowRamDevice()) {
            this.memoryCategoryMultiplier = 0.0F;
         }
      }

   }

   static {
      DEFAULT_MEMORY_CATEGORY = Build.VERSION.SDK_INT < 26 ? 4 : 1;
   }
}

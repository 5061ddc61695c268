/*
 * Shows a short toast through the application context, and does nothing without a context.
 */
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.widget.Toast;

public class ADSuyiToastUtil {

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

// Stand-in for Huawei HMS Core's log class (com.huawei.hms.support.log.HMSLog), which is not served:
// only the calls the app makes, written to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

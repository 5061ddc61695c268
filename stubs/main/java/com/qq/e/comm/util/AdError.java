// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdError {
    public static final int NO_AD = 50001;
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Runs the listener's no-ad answer after the load call has returned, as a network answer would. */
    public static void answerNoAd(Consumer<AdError> answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(new AdError(NO_AD, NO_AD_MESSAGE)));
    }
}

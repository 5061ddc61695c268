package com.calrizo.biz.utils;

import android.content.Context;
import android.text.TextUtils;

public class ViewTextUtils {

    /**
     * The creative's own tip wins; without one the interaction's default text is used.
     */
    public static String getTitleText(Context context, int animType, int resultType, String creativeMsg, int defaultResId) {
        // A null or empty tip counts as none; animType and resultType do not change the choice.
        if (!TextUtils.isEmpty(creativeMsg)) {
            return creativeMsg;
        }
        return context.getString(defaultResId);
    }
}

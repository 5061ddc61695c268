package com.calrizo.biz.utils;

import android.text.TextUtils;

/**
 * The data tag sent with the init config request: stored under "config" once the config server hands
 * one out, so it stays empty (and off) until then.
 */
public class InitConfigUtils {

    public static String getDataTag() {
        // Empty when nothing is stored or no application is attached; both mean off.
        return PrefsStore.getInstance().getString("config", "initDataTag");
    }

    public static boolean isDataTagEnabled() {
        return !TextUtils.isEmpty(getDataTag());
    }
}

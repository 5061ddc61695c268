package cn.zalretro.adsuyi.ad.entity;

import android.text.TextUtils;

/**
 * The call-to-action text of a self-rendered ad: the platform's own text, or one that fits what
 * a click does (2: the click downloads an app).
 */
public class ADSuyiActionType {

    public static String getActionTex(int actionType, String platformText) {
        if (!TextUtils.isEmpty(platformText)) {
            return platformText;
        }
        // Any action type other than 2, unknown ones included, gets the generic text.
        return actionType == 2 ? "立即下载" : "查看详情";
    }
}

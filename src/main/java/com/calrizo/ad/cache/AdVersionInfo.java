/*
 * Parses a colon-separated version string into a group and a code, keeping "0" and "0001" unless
 * there are at least three parts.
 */
package com.calrizo.ad.cache;

import android.text.TextUtils;

public class AdVersionInfo {
    private String group = "0";
    private String code = "0001";

    public AdVersionInfo(String versionStr) {
        if (!TextUtils.isEmpty(versionStr) && versionStr.contains(":")) {
            // For example, "x:2:0005" gives group "2" and code "0005"; parts after the third are
            // ignored.
            String[] args = versionStr.split(":");
            if (args.length >= 3) {
                String platformType = args[0];
                this.group = args[1];
                this.code = args[2];
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getGroup() {
        return group;
    }
}

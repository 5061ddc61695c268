package com.calrizo.core.ad.checkapk.model;

/**
 * A downloaded apk: where it came from and its checksum.
 */
public class ApkInfo {
    private final String url;
    private final String apkMd5;

    /**
     * Both values are kept as given, null included.
     */
    public ApkInfo(String url, String apkMd5) {
        this.url = url;
        this.apkMd5 = apkMd5;
    }

    public String getUrl() {
        return url;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}

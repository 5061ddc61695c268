package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.internal.report.ApiUrls;

public class UrlProvider {
    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    public static final UrlProvider instance = new UrlProvider();

    public static UrlProvider getInstance() {
        return instance;
    }

    /**
     * Built on every call, since the host may be set after this class loads.
     */
    public String getInitUrl() {
        return ServerConfig.getSdkHost() + ApiUrls.configInitPath;
    }
}

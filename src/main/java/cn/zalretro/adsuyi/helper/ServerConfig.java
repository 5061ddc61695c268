/*
 * Rewrites the static host fields in ApiUrls from a scheme prefix and fixed host names, with or
 * without a port, and reads two of them back. Both apply methods use the https prefix when either
 * flag is true and the http prefix only when both are false. All four hosts are then built from
 * that one prefix, so they always share a scheme.
 */
package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.internal.report.ApiUrls;

import unnamed.LogMessageBuilder;
import unnamed.StringUtils;

public class ServerConfig {
    /**
     * 设置host地址和端口号
     */
    public static void applyHostsWithPort(boolean isOpenHttps, boolean isMonitorUrl) {
        //设置host
        String port;
        // The port follows the scheme choice: the http branch appends 444 and the https branch 81;
        // for example, isOpenHttps false with isMonitorUrl true still gives the https prefix and
        // port 81.
        if(!isOpenHttps && !isMonitorUrl) {
            ApiUrls.baseUrl = ApiUrls.httpPrefix;
            port = ":444";
        }else {
            ApiUrls.baseUrl = ApiUrls.httpsPrefix;
            port = ":81";
        }
        // Each host is built in a new StringBuilder as prefix, then host name, then port.
        ApiUrls.sspHost = LogMessageBuilder.appendAll(new StringBuilder(), ApiUrls.baseUrl, "sdk.ssp.alpha.example", port);
        ApiUrls.adworkerSspHost = LogMessageBuilder.appendAll(new StringBuilder(), ApiUrls.baseUrl, "sdk.ssp.beta.example", port);
        //监控上报地址
        ApiUrls.monitorSspHost = LogMessageBuilder.appendAll(new StringBuilder(), ApiUrls.baseUrl, "monitor.ssp.alpha.example", port);
        ApiUrls.monitorAdworkerHost = LogMessageBuilder.appendAll(new StringBuilder(), ApiUrls.baseUrl, "monitor.ssp.beta.example", port);
    }

    /**
     * 设置host地址，不设置端口号
     */
    public static void applyHosts(boolean isOpenHttps, boolean isMonitorUrl) {
        //设置host
        if(!isOpenHttps && !isMonitorUrl) {
            ApiUrls.baseUrl = ApiUrls.httpPrefix;
        }else {
            ApiUrls.baseUrl = ApiUrls.httpsPrefix;
        }
        // Same hosts and scheme choice as applyHostsWithPort, but the values carry no explicit
        // port.
        ApiUrls.sspHost = StringUtils.concat(new StringBuilder(), ApiUrls.baseUrl, "sdk.ssp.alpha.example");
        ApiUrls.adworkerSspHost = StringUtils.concat(new StringBuilder(), ApiUrls.baseUrl, "sdk.ssp.beta.example");
        //监控上报地址
        ApiUrls.monitorSspHost = StringUtils.concat(new StringBuilder(), ApiUrls.baseUrl, "monitor.ssp.alpha.example");
        ApiUrls.monitorAdworkerHost = StringUtils.concat(new StringBuilder(), ApiUrls.baseUrl, "monitor.ssp.beta.example");
    }

    /**
     * Returns whatever the last apply call set. Before either runs, it is ApiUrls' own initial
     * value. The system property adsuyi.host (e.g. http://127.0.0.1:8080) stands for both hosts,
     * to point runs and tests at a local server.
     */
    public static String getMonitorHost() {
        return System.getProperty("adsuyi.host", ApiUrls.monitorSspHost);
    }

    /**
     * As in getMonitorHost, the adsuyi.host property takes precedence; otherwise this returns
     * ApiUrls.sspHost as last set.
     */
    public static String getSdkHost() {
        return System.getProperty("adsuyi.host", ApiUrls.sspHost);
    }
}

/*
 * Holds the URL pieces the reporters join: scheme prefixes, host strings built from them, and
 * endpoint paths that get appended to hosts from ServerConfig. All of them are mutable statics.
 */
package cn.zalretro.adsuyi.internal.report;

public class ApiUrls {

    public static String httpPrefix = "http://";
    public static String httpsPrefix = "https://";

    //获取配置
    public static String configInitPath = "/config/init";

    //统计
    public static String statisticPath = "/statistic";

    public static String adReportPath = "/adReport";

    public static String adPositionReportPath = "/adPosition/report";

    //上报异常路径
    public static String crashPath = "/crash";

    public static String hbReportsPath = "/hbReports";

    //错误日志上报
    public static String errorLogPath = "/report/error/log";

    //物料上报
    public static String materialReportPath = "/report/material";

    //https协议
    public static String baseUrl = httpsPrefix;

    /**
     * The hosts are joined once, when the class is initialized, so later changes to baseUrl do not
     * reach them.
     */
    public static String sspHost = baseUrl + "sdk.primary.example";

    public static String adworkerSspHost = baseUrl + "sdk.backup.example";

    public static String monitorSspHost = baseUrl + "monitor.primary.example";

    public static String monitorAdworkerHost = baseUrl + "monitor.backup.example";
}

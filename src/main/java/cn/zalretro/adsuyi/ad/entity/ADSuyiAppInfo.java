package cn.zalretro.adsuyi.ad.entity;

/**
 * Details of the app a download ad promotes, as a platform adapter fills them in; nothing in
 * this build reads them yet.
 */
public class ADSuyiAppInfo {
}

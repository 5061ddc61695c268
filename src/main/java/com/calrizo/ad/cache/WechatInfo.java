package com.calrizo.ad.cache;

/**
 * A WeChat mini program an ad opens: its id and the page path inside it.
 */
public class WechatInfo {
    private final String wechatId;
    private final String wechatPath;

    /**
     * From AdData, a missing key in the "wechat" object gives an empty string, not null.
     */
    public WechatInfo(String wechatId, String wechatPath) {
        this.wechatId = wechatId;
        this.wechatPath = wechatPath;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatPath() {
        return wechatPath;
    }
}

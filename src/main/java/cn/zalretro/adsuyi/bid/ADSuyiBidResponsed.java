package cn.zalretro.adsuyi.bid;

/**
 * One platform's bid.
 */
public interface ADSuyiBidResponsed {
    /**
     * The offered price in yuan.
     */
    double getCPM();

    String getToken();

    String getPlatformPosId();

    /**
     * The platform name, which together with getPlatformPosId identifies the position that bid.
     */
    String getPlatform();

    ADSuyiBidNotice getNotice();
}

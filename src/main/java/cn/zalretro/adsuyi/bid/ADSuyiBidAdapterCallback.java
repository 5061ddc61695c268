/*
 * Lets a bidding platform answer with either a successful bid response or a failure that names the
 * platform position and platform, with or without a code.
 */
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidAdapterCallback {
    void onSuccess(ADSuyiBidResponsed response);

    void onFailed(String platformPosId, String platform, int code, String message);

    void onFailed(String platformPosId, String platform, String message);
}

/*
 * Callback for platform initialization: success with no data, or failure with a code and message.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

public interface ADInitListener {

    void success();

    void failed(int errCode, String errString);

}

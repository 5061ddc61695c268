/*
 * Receives the OAID, VAID and AAID device ids together once they have been obtained.
 */
package cn.zalretro.adsuyi.adapter.oaid.listener;

/**
 * 设备 id 获取结果
 */
public interface OnGetIdCallback {
    void onIdGetSuccess(String oaid, String vaid, String aaid);
}

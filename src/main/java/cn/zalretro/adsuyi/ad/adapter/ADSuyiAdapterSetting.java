/*
 * Lets a platform adapter be told whether personalized ads are allowed.
 */
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterSetting {

    void setPersonalizedAdEnabled(boolean enabled);
}

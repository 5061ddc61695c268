/*
 * Banner loader for the standin platform: every load fails at once with NO_FILL and the message
 * "no ad", so banners on this platform never fill.
 */
package cn.zalretro.adsuyi.adapter.standin;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;

public class BannerAdLoader extends ADBannerLoader {
    /**
     * The pipeline test looks for this number in the SDK's error text.
     */
    public static final int NO_FILL = 40004;

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        callFailed(NO_FILL, "no ad");
    }
}

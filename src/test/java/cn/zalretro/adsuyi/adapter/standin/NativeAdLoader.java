/*
 * Native loader for the standin platform: each load succeeds at once with a list holding one
 * NativeAd whose image URL is IMAGE_URL.
 */
package cn.zalretro.adsuyi.adapter.standin;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeInfo;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;

import java.util.Collections;

public class NativeAdLoader extends ADNativeLoader {
    public static final String IMAGE_URL = "http://127.0.0.1/ad.png";

    @Override
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData adExtraData) {
        callSuccess(Collections.singletonList(new NativeAd()));
    }

    public static class NativeAd extends ADNativeInfo<Object> {
        /**
         * Set by releaseAdapter, so a test can see that the SDK's release reached the adapter side
         * of the ad.
         */
        public boolean adapterReleased;

        public NativeAd() {
            // A bare Object serves as the wrapped platform ad.
            super(new Object());
            setImageUrl(IMAGE_URL);
        }

        @Override
        public void releaseAdapter() {
            adapterReleased = true;
        }
    }
}

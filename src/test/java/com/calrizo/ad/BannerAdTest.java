/*
 * Checks under Robolectric that this ad network's BannerAd, loaded for "banner-position", reports
 * exactly one event to its listener. That event is a failure with code -2110 and the fixed message
 * in the expected text.
 */
package com.calrizo.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrizo.ad.bean.BannerAdInfo;
import com.calrizo.ad.listener.BannerAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void aBannerRequestReachesItsListenerWithTheNetworksNoAdAnswer() {
        // Each callback appends a tag, so the final comparison checks which callbacks ran, how
        // often and in what order.
        final List<String> events = new ArrayList<>();
        BannerAd bannerAd = new BannerAd(RuntimeEnvironment.getApplication());
        bannerAd.setListener(new BannerAdListener() {
            @Override
            public void onAdReceive(BannerAdInfo adInfo) {
                events.add("receive");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add(code + " " + msg);
            }

            @Override
            public void onAdExpose(BannerAdInfo adInfo) {
                events.add("expose");
            }

            @Override
            public void onAdClick(BannerAdInfo adInfo) {
                events.add("click");
            }

            @Override
            public void onAdClose(BannerAdInfo adInfo) {
                events.add("close");
            }
        });

        bannerAd.loadAd("banner-position");
        // The test does not wait: idling the main looper once must be enough for the failure
        // callback to arrive.
        shadowOf(Looper.getMainLooper()).idle();

        // The code and the message are joined by a space, as onAdFailed writes them.
        assertEquals(Collections.singletonList("-2110 \u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"), events);
    }
}

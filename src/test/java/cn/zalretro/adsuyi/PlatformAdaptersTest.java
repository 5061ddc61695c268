package cn.zalretro.adsuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.storage.AdCacheManager;
import cn.zalretro.adsuyi.storage.DatabaseManager;
import cn.zalretro.adsuyi.storage.DeepCloseManager;

import com.calrizo.core.net.RequestManager;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.util.AdError;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ads.AdServer;

/**
 * Each platform adapter of the tree, named by the config: the SDK finds its initer by class name
 * and starts it, and a banner request goes through the platform's loader to the platform's SDK,
 * whose "no ad" reaches the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdaptersTest {

    @Test
    public void eachPlatformIsStartedAndAnswersTheBannerWithItsNoAd() throws Exception {
        // A LinkedHashMap keeps the platforms in insertion order, so the run order and the first
        // failure are the same on every run.
        Map<String, Integer> noAdCodes = new LinkedHashMap<>();
        // Each value is the platform SDK's own no-ad constant, which the SDK's error text is
        // expected to carry.
        noAdCodes.put("calrizo", RequestManager.NO_AD_CODE);
        noAdCodes.put("gdt", AdError.NO_AD);
        noAdCodes.put("ksad", KsAdSDK.NO_AD);
        for (Map.Entry<String, Integer> platform : noAdCodes.entrySet()) {
            ADSuyiError error = loadBanner(platform.getKey());
            // The platform name is the assert message, so a failure shows which adapter broke.
            assertEquals(platform.getKey(), -20101, error.getCode());
            assertTrue(platform.getKey() + ": " + error.getError(),
                    error.getError().contains(String.valueOf(platform.getValue())));
        }
    }

    /**
     * Clears every SDK singleton first, because earlier iterations ran in the same application and
     * would otherwise leave the previous platform's registry and storage in place.
     */
    private ADSuyiError loadBanner(String platform) throws Exception {
        AdapterRegistry.instance = null;
        AdapterInitManager.instance = null;
        DatabaseManager.instance = null;
        AdCacheManager.instance = null;
        DeepCloseManager.instance = null;
        AdServer server = AdServer.start(platform);
        System.setProperty("adsuyi.host", server.url());
        // The finally block stops the server and clears the property even when a wait or assert
        // fails, so the next platform starts clean.
        try {
            ADSuyiSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADSuyiInitConfig.Builder()
                    .appId("1001")
                    .agreePrivacyStrategy(true)
                    .build());
            // Waits for the registry to hold an initer under the platform key and for that initer
            // to report itself inited, not just to be present.
            await(() -> {
                ADSuyiAdapterIniter initer = AdapterRegistry.getInstance().initers.get(platform);
                return initer != null && initer.inited();
            });
            // The class is found by name, so for gdt it must be
            // cn.zalretro.adsuyi.adapter.gdt.ADSuyiIniter.
            assertEquals("cn.zalretro.adsuyi.adapter." + platform + ".ADSuyiIniter",
                    AdapterRegistry.getInstance().initers.get(platform).getClass().getName());

            // A new activity and fragment for each platform keep one banner's host separate from
            // the next.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment fragment = new Fragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "ads").commitNow();
            // A one-element array lets the anonymous listener store the result, since a captured
            // local must be effectively final.
            ADSuyiError[] error = new ADSuyiError[1];
            ADSuyiBannerAd banner = new ADSuyiBannerAd(fragment, new FrameLayout(activity));
            banner.setListener(new ADSuyiBannerAdListener() {
                @Override
                public void onAdReceive(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdClose(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdFailed(ADSuyiError adError) {
                    error[0] = adError;
                }
            });
            banner.loadAd(AdServer.BANNER_POS_ID);
            await(() -> error[0] != null);
            // Released before returning so the banner does not outlive its platform's server.
            banner.release();
            return error[0];
        } finally {
            server.stop();
            System.clearProperty("adsuyi.host");
        }
    }

    /** Runs the main looper until the SDK's background work has called back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

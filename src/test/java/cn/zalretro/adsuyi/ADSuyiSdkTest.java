/*
 * Tests ADSuyiSdk start-up under Robolectric, once against a local AdServer and once against a
 * port nothing answers, chosen through the adsuyi.host system property. A third test feeds
 * ResponseCallback an error answer directly. The tests read and reset fields of the SDK's
 * singletons (AdapterRegistry, EventBuffer, TimeCalibrator) before or after use, so state left by
 * another test can't satisfy a check. init() is the shared start-up call, and await() polls until
 * the background request has called back.
 */
package cn.zalretro.adsuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.core.EventBuffer;
import cn.zalretro.adsuyi.a.core.TimeCalibrator;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.internal.model.ReportErrorLog;
import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ads.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ADSuyiSdkTest {

    @After
    public void clearHost() {
        // Cleared after each test so the next one starts without a host override.
        System.clearProperty("adsuyi.host");
    }

    /** Called as SplashAdActivity calls it. */
    private static void init() {
        // App id "1001" with privacy consent given and every optional data source and the floating
        // ad turned off.
        ADSuyiSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADSuyiInitConfig.Builder()
                .appId("1001")
                .debug(false)
                .agreePrivacyStrategy(true)
                .isCanUseOaid(false)
                .isCanReadInstallList(false)
                .isCanUseWifiState(false)
                .isCanUsePhoneState(false)
                .isCanUseLocation(false)
                .openFloatingAd(false)
                .filterThirdQuestion(true)
                .build());
    }

    /** Runs the main looper until the SDK's background request has called back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; sleeping first gives the background thread time
        // to post before the looper runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the time ran out before the condition held.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initAgainstTheServerReachesTheInitialisedStateWithItsConfig() throws Exception {
        AdServer server = AdServer.start();
        try {
            System.setProperty("adsuyi.host", server.url());
            AdapterRegistry registry = AdapterRegistry.getInstance();
            // Nulled first so data left by an earlier init can't end the wait.
            registry.initData = null;
            init();
            await(() -> registry.initData != null && registry.started);
            // This server's answer lists no ad platforms but carries a positive config time.
            assertTrue(registry.initData.getPlatforms().isEmpty());
            assertTrue(registry.initData.getConfigTime() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void initWithTheServerUnreachableQueuesAnInitFailLog() throws Exception {
        int port;
        // Binds port 0 to get a free port, then closes the socket, so the host URL below most
        // likely points at a port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("adsuyi.host", "http://127.0.0.1:" + port);
        EventBuffer buffer = EventBuffer.getInstance();
        // Emptied so that the first pending entry afterwards comes from this init.
        buffer.pending.clear();
        init();
        // The failed error-log upload puts the batch back into the buffer.
        await(() -> !buffer.pending.isEmpty());
        ReportErrorLog log = (ReportErrorLog) buffer.pending.get(0);
        assertEquals("init_fail", log.getLogType());
        // The init failure is logged with error code -3001.
        assertEquals(-3001, log.getErrorCode());
    }

    @Test
    public void aClockErrorAnswerLeavesTheProcessTimeZoneAlone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to a known value so any change made by the callback shows up.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            CompletableFuture<Integer> failure = new CompletableFuture<>();
            new ResponseCallback() {
                @Override
                public void onSuccess(String responseData, String key) {
                }

                @Override
                public void onFailure(int code, String message) {
                    failure.complete(code);
                }
            }.onResponse("{\"code\":-1003}", Collections.singletonMap("Date", Collections.singletonList("Fri, 18 Dec 2026 01:00:00 GMT")));
            // The server's code comes back through onFailure; the Date header is handed to the
            // callback alongside it.
            assertEquals(-1003, (int) failure.get(10, TimeUnit.SECONDS));
            // The zone is still UTC, so handling the answer did not change the process default.
            assertEquals("UTC", TimeZone.getDefault().getID());
        } finally {
            // Restores the zone the JVM had before this test.
            TimeZone.setDefault(zone);
            // The answer set the SDK's clock; the other tests run on the device's.
            TimeCalibrator.getInstance().calibrated = false;
        }
    }
}

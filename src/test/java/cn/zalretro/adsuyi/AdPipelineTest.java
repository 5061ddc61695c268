package cn.zalretro.adsuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.standin.BannerAdLoader;
import cn.zalretro.adsuyi.adapter.standin.NativeAdLoader;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;
import cn.zalretro.adsuyi.storage.AdCacheManager;
import cn.zalretro.adsuyi.storage.DatabaseManager;
import cn.zalretro.adsuyi.storage.DeepCloseManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ads.AdServer;

/**
 * Banner and native requests from the public ad classes through handler, presenter and the
 * platform loader the config names (the tests' "standin" adapter) and back to the listener, with
 * the config and reports going to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPipelineTest {
    /**
     * Platform key handed to AdServer.start and AdServer.platformPosId; it matches the package of
     * the test adapter in cn.zalretro.adsuyi.adapter.standin.
     */
    private static final String PLATFORM = "standin";

    /**
     * Started anew in each setUp and stopped in tearDown, so every test sees its own server state
     * and received reports.
     */
    private AdServer server;
    private FragmentActivity activity;
    /**
     * Host for every ad object the tests build; commitNow attaches it synchronously, so it is
     * already added to the activity when a test creates an ad from it.
     */
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own application, so the SDK's singletons start over with it.
        AdapterRegistry.instance = null;
        AdapterInitManager.instance = null;
        DatabaseManager.instance = null;
        AdCacheManager.instance = null;
        DeepCloseManager.instance = null;
        server = AdServer.start(PLATFORM);
        System.setProperty("adsuyi.host", server.url());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ads").commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
        // Without clearing, the next test's SDK would still see this server's URL until its own
        // setUp overwrote it.
        System.clearProperty("adsuyi.host");
    }

    /**
     * Starts the SDK with app id 1001 and privacy consent, then blocks until the registry's
     * initData is non-null; every test calls this before loading ads or reading position records.
     */
    private void init() throws InterruptedException {
        ADSuyiSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADSuyiInitConfig.Builder()
                .appId("1001")
                .agreePrivacyStrategy(true)
                .build());
        await(() -> AdapterRegistry.getInstance().initData != null);
    }

    /** Runs the main looper until the SDK's background work has called back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; idling the main looper each round runs
        // callbacks that background work has posted to it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout this assert fails the test instead of letting the caller read an unset field.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits only for onAdFailed, which the standin banner loader always reaches; a banner that
     * filled would leave error null and the wait would time out.
     */
    private ADSuyiError loadBanner(FrameLayout slot) throws InterruptedException {
        BannerListener listener = new BannerListener();
        ADSuyiBannerAd banner = new ADSuyiBannerAd(fragment, slot);
        banner.setListener(listener);
        banner.loadAd(AdServer.BANNER_POS_ID);
        await(() -> listener.error != null);
        return listener.error;
    }

    /**
     * Returns on either the ad list or an error, so one helper serves both the fill case and the
     * skipped-position case.
     */
    private NativeListener loadNative() throws InterruptedException {
        NativeListener listener = new NativeListener();
        ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(fragment);
        nativeAd.setListener(listener);
        nativeAd.loadAd(AdServer.NATIVE_POS_ID);
        await(() -> listener.ads != null || listener.error != null);
        return listener;
    }

    @Test
    public void bannerWithNoFillTellsTheListenerAndLeavesTheSlotEmpty() throws Exception {
        init();
        FrameLayout slot = new FrameLayout(activity);
        ADSuyiError error = loadBanner(slot);
        assertEquals(-20101, error.getCode());
        // descList: the platform's own no-fill answer.
        assertTrue(error.getError(), error.getError().contains(String.valueOf(BannerAdLoader.NO_FILL)));
        assertEquals(0, slot.getChildCount());
        // The request report is sent in the background, so this waits for a report under
        // /adReport? that mentions request and the platform's banner position; received is copied
        // first so the scan runs over a snapshot.
        await(() -> new ArrayList<>(server.received).stream().anyMatch(
                report -> report.startsWith("/adReport?") && report.contains("request")
                        && report.contains(AdServer.platformPosId(PLATFORM, "banner"))));
    }

    @Test
    public void nativeAdOfThePlatformReachesTheListenerAndIsReleased() throws Exception {
        init();
        NativeListener listener = loadNative();
        assertEquals(1, listener.ads.size());
        // The cast holds because the standin native loader answers with its own NativeAd, so the
        // listener receives the exact object the loader built.
        NativeAdLoader.NativeAd ad = (NativeAdLoader.NativeAd) listener.ads.get(0);
        assertEquals(NativeAdLoader.IMAGE_URL, ad.getImageUrl());
        assertEquals(AdServer.platformPosId(PLATFORM, "flow"), ad.getPosId());
        assertFalse(ADSuyiAdUtil.adInfoIsRelease(ad));
        // One release both marks the info released for ADSuyiAdUtil and reaches the loader's
        // releaseAdapter, which sets adapterReleased.
        ad.release();
        assertTrue(ADSuyiAdUtil.adInfoIsRelease(ad));
        assertTrue(ad.adapterReleased);
    }

    @Test
    public void dailyRequestLimitCountsInTheAdRequestTable() throws Exception {
        server.requestLimit = 2;
        // Seeds a row with count 1 and today's date before init, as if one request had already
        // been made today.
        SQLiteDatabase db = DatabaseHelper.create(RuntimeEnvironment.getApplication(), 6).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("pos_id", AdServer.BANNER_POS_ID);
        row.put("count", 1);
        row.put("date", TimeUtil.getCurrentDate());
        db.insert("ad_request", null, row);
        init();
        // Init copies the stored count into the registry's position record; waiting for 1 shows
        // the seeded row was read.
        await(() -> AdapterRegistry.getInstance().findPosId(AdServer.BANNER_POS_ID).getCount() == 1);

        // The day's second request is allowed and counted, the third is refused.
        assertEquals(-20101, loadBanner(new FrameLayout(activity)).getCode());
        // The count is written back asynchronously, so the test waits for 2 here before trying the
        // third request.
        await(() -> storedCount(db) == 2);
        assertEquals(-20113, loadBanner(new FrameLayout(activity)).getCode());
        // The refused request leaves the stored count unchanged at 2.
        assertEquals(2, storedCount(db));
    }

    /**
     * Returns -1 when the position has no row, which keeps a missing row apart from a stored count
     * of 0.
     */
    private static int storedCount(SQLiteDatabase db) {
        try (Cursor cursor = db.query("ad_request", new String[]{"count"}, "pos_id=?",
                new String[]{AdServer.BANNER_POS_ID}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void closedNativeAdKeepsItsPositionQuietFromTheDeepCloseTable() throws Exception {
        // One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
        server.deepCloseDuration = 60 * 60 * 1000;
        init();
        NativeAdLoader.NativeAd ad = (NativeAdLoader.NativeAd) loadNative().ads.get(0);
        // Closing the ad with a deep-close period configured should store a deep_close row for the
        // platform's flow position.
        ad.callClose();
        String posId = AdServer.platformPosId(PLATFORM, "flow");
        SQLiteDatabase db = DatabaseHelper.create(RuntimeEnvironment.getApplication(), 6).getReadableDatabase();
        await(() -> {
            try (Cursor cursor = db.query("deep_close", null, "pos_id=?", new String[]{posId}, null, null, null)) {
                return cursor.getCount() == 1;
            }
        });

        // As on the next start: the period comes back from the table and the position is skipped.
        DeepCloseManager.instance = null;
        // Reuses the registry's existing initData, so only the stored records are read again and
        // the config is not fetched anew.
        AdapterRegistry.getInstance().loadStoredRecords(AdapterRegistry.getInstance().initData);
        await(() -> DeepCloseManager.getInstance().deepCloseRecords.containsKey(posId));
        NativeListener listener = loadNative();
        // The skipped position surfaces as the overall -20101 failure, with -20114 carried in the
        // error text.
        assertEquals(-20101, listener.error.getCode());
        assertTrue(listener.error.getError(), listener.error.getError().contains("-20114"));
    }

    /**
     * Keeps only the failure; the other callbacks are left empty because the standin banner never
     * fills.
     */
    static class BannerListener implements ADSuyiBannerAdListener {
        ADSuyiError error;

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
        public void onAdFailed(ADSuyiError error) {
            this.error = error;
        }
    }

    /**
     * Keeps whichever of the ad list or the error arrives, and loadNative's wait ends on either
     * one.
     */
    static class NativeListener implements ADSuyiNativeAdListener {
        List<ADSuyiNativeAdInfo> ads;
        ADSuyiError error;

        @Override
        public void onAdReceive(List<ADSuyiNativeAdInfo> adInfos) {
            ads = adInfos;
        }

        @Override
        public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
        }

        @Override
        public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {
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
        public void onAdFailed(ADSuyiError error) {
            this.error = error;
        }
    }
}

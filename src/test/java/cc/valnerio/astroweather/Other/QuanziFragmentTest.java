/*
 * Drives MainActivity to its community tab under Robolectric. A local ForecastServer serves both
 * the API and the site, and their URLs reach the app through the astroweather.apiBaseUrl and
 * astroweather.siteUrl system properties. The first test checks that the tab's WebView loads the
 * site and that metadata passed through the JavaScript interface named "Android" lands in the
 * fragment's shareInfo. The second checks that back presses go to the WebView only while it has
 * history. Each test builds its own activity, and the server is started before each test and
 * stopped after it.
 */
package cc.valnerio.astroweather.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import stubs.api.ForecastServer;
import unnamed.QuanziMetadataBridge;

/**
 * The community tab of MainActivity against the site the API stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class QuanziFragmentTest {
    private ForecastServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be started first, since both URLs set below come from the running
        // instance.
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
        System.setProperty("astroweather.siteUrl", server.siteUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test in the same JVM can't pick up the URLs of this stopped
        // server.
        System.clearProperty("astroweather.apiBaseUrl");
        System.clearProperty("astroweather.siteUrl");
    }

    @Test
    public void theTabLoadsTheSiteAndItsBridgeKeepsThePagesShareData() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchFragment(R.id.navigation_quanzi);
        // Running the main looper commits the tab switch and lets the WebView start its load
        // before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is a sub-fragment held by the NavigationFragment, hence the two casts.
        QuanziFragment fragment = (QuanziFragment) ((NavigationFragment) activity.currentFragment).getCurrentSubFragment();

        assertEquals(server.siteUrl(), shadowOf(fragment.webView).getLastLoadedUrl());

        // What the page's script does as it loads: window.Android.passQuanziMetadata(...), on a
        // WebView thread.
        QuanziMetadataBridge bridge = (QuanziMetadataBridge) shadowOf(fragment.webView).getJavascriptInterface("Android");
        // Swaps the "/quanzi/" segment of the site URL for the image route, so the image URL
        // points at the same server; if the site URL had no such segment, replace would leave it
        // unchanged.
        String image = server.siteUrl().replace("/quanzi/", "/api/2/image/quanzi/post1.png");
        bridge.passQuanziMetadata("Perseids from the grasslands", "60 meteors in two hours", image);
        // Runs whatever the bridge posted to the main looper, so shareInfo is read only after the
        // handoff from the calling thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Perseids from the grasslands", fragment.shareInfo.title);
        assertEquals("60 meteors in two hours", fragment.shareInfo.content);
        assertEquals(image, fragment.shareInfo.imageUrl);
    }

    @Test
    public void backGoesThroughThePagesHistoryOnlyWhileItHasSome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().switchFragment(R.id.navigation_quanzi);
        shadowOf(Looper.getMainLooper()).idle();
        QuanziFragment fragment = (QuanziFragment) ((NavigationFragment) controller.get().currentFragment).getCurrentSubFragment();
        // On the first page back is left to the activity.
        assertFalse(fragment.backPressedCallback.isEnabled());

        // A second page commits; back returns to the first, also after the app was away.
        ShadowWebView webView = shadowOf(fragment.webView);
        // Two entries give the WebView something to go back to.
        webView.pushEntryToHistory(server.siteUrl());
        webView.pushEntryToHistory(server.siteUrl() + "post1");
        // Tells the fragment's WebViewClient that the second page is visible, which is when the
        // test expects the back callback to turn on.
        webView.getWebViewClient().onPageCommitVisible(fragment.webView, server.siteUrl() + "post1");
        // Sending the activity through the background and back checks that the callback stays
        // registered and enabled afterwards.
        controller.pause().stop().restart().resume();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        // Exactly one goBack shows that the press reached the WebView rather than the activity.
        assertEquals(1, webView.getGoBackInvocations());
    }
}

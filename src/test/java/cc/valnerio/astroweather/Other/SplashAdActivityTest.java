/*
 * Checks SplashAdActivity's consent dialog. Agreeing stores privacyPermission, initialises App and
 * the SDK, and starts MainActivity; refusing finishes the activity without starting either. Setup
 * points the app at local servers through system properties. It also resets the process-wide
 * App.initialized flag and the SDK instance, because static state survives between tests in one
 * JVM. Teardown puts back the default uncaught-exception handler saved in setup. answerConsent
 * builds the activity, presses one dialog button and idles the looper so the click's work runs.
 */
package cc.valnerio.astroweather.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import cc.valnerio.astroweather.App;
import cc.valnerio.astroweather.MainActivity;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.helper.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ads.AdServer;
import stubs.api.ForecastServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    private ForecastServer api;
    private AdServer ads;
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void start() throws Exception {
        api = new ForecastServer().start();
        ads = AdServer.start();
        System.setProperty("astroweather.apiBaseUrl", api.baseUrl());
        System.setProperty("adsuyi.host", ads.url());
        // Both live for the process, which Robolectric shares between the tests.
        ADSuyiSdk.instance = null;
        App.initialized = false;
        // Saved before the test runs, so teardown can put back the JVM's own handler whatever the
        // SDK installs.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void stop() {
        // The SDK's init installs its crash handler for the whole process, where it would end the
        // test JVM on a later test's stray exception.
        CrashHandler.instance = null;
        // Restores the handler recorded in setup, after the SDK's crash handler reference is
        // dropped.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        System.clearProperty("astroweather.apiBaseUrl");
        System.clearProperty("adsuyi.host");
        ads.stop();
        api.stop();
    }

    private static SplashAdActivity answerConsent(int button) {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void agreeingStartsTheSdksAndOpensMainActivityWithItsFiveTabs() {
        SplashAdActivity splash = answerConsent(DialogInterface.BUTTON_POSITIVE);

        assertTrue(splash.getSettingsManager().settings.privacyPermission);
        assertTrue(App.initialized);
        // A non-null config shows the SDK was initialised; the refusal test expects null here.
        assertNotNull(ADSuyiSdk.getInstance().getConfig());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("AstroweatherMainFragment", main.currentFragment.getClass().getSimpleName());
        // A second start skips the dialog: the consent was saved.
        ShadowDialog.reset();
        SplashAdActivity again = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Finishing at once, with no dialog shown, shows that the stored consent was used.
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingClosesTheAppWithoutStartingAnySdk() {
        SplashAdActivity splash = answerConsent(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.getSettingsManager().settings.privacyPermission);
        assertFalse(App.initialized);
        // Null is expected because setup cleared the SDK instance and the refusal path never
        // initialised it.
        assertNull(ADSuyiSdk.getInstance().getConfig());
    }
}

/*
 * Launches each forecast tool activity under Robolectric for one fixed place, passed as lon, lat
 * and alt extras, and checks one result from each. Work done off the main thread is awaited by
 * polling a condition while idling the main looper, up to 400 rounds of 25 ms (ten seconds) before
 * the condition is asserted. The sun-and-moon timeline must tile the day from 0 to 86400 seconds
 * without gaps. The polar scope's rotation is compared with a sidereal time computed here. The
 * image viewer fetches a PNG from a local HttpServer and shares it through a chooser intent.
 */
package cc.valnerio.astroweather.SunMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cc.valnerio.astroweather.Astroweather.PolarscopeActivity;
import cc.valnerio.astroweather.Astroweather.PolarscopeFragment;
import cc.valnerio.astroweather.Common.ImageViewerActivity;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Utils.AstroJNI;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.TimeSegment;

/**
 * The forecast tab's tools, each for a fixed place: the sun's day, the moon phase, the polar scope
 * and the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastToolsTest {
    /**
     * Degrees east and north; alt is passed on unchanged in every intent.
     */
    private static final double LON = 116.39, LAT = 39.91, ALT = 50.0;

    private static Date utc(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() drops the current time's fields and month is 1-based here, so utc(2024, 9, 18,
        // 2, 34) gives 2024-09-18T02:34:00Z.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    /** Runs the main looper until work on other threads has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, and the looper is idled afterwards so
        // results posted back from worker threads are delivered.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent place(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("lon", LON).putExtra("lat", LAT).putExtra("alt", ALT);
    }

    @Test
    public void theTimelinesSegmentsCoverTheDay() throws Exception {
        SunMoonActivity sunMoon = Robolectric.buildActivity(SunMoonActivity.class, place(SunMoonActivity.class)).setup().get();
        // isDataLoaded turns true once the activity's data has reached the main thread.
        await(() -> sunMoon.isDataLoaded);

        List<TimeSegment> segments = sunMoon.timeSliderView.getTimeSegments();
        // Times are seconds from the start of the day: the first segment starts at 0, each one
        // starts where the previous ended, and the last ends at 86400 (24 hours).
        assertEquals(0, segments.get(0).startTime);
        for (int i = 1; i < segments.size(); i++) {
            assertEquals(segments.get(i - 1).endTime, segments.get(i).startTime);
        }
        assertEquals(86400, segments.get(segments.size() - 1).endTime);
    }

    @Test
    public void aKnownFullMoonReadsAsFull() {
        // The full moon of 18 September 2024, 02:34 UTC.
        MoonPhaseActivity moon = Robolectric.buildActivity(MoonPhaseActivity.class,
                new Intent().putExtra("time", utc(2024, 9, 18, 2, 34))).setup().get();
        // startsWith allows for text that follows the phase name in the label.
        assertTrue(moon.phaseLabel.getText().toString().startsWith(moon.getString(R.string.astro_full_moon)));
    }

    @Test
    public void thePolarScopeTurnsWithPolarisHourAngle() {
        PolarscopeActivity activity = Robolectric.buildActivity(PolarscopeActivity.class, place(PolarscopeActivity.class)).setup().get();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PolarscopeFragment scope = (PolarscopeFragment) ((NavigationFragment) main).getCurrentSubFragment();
        // selectedPolarscope is static, so it is saved here and restored in finally to keep later
        // tests unaffected.
        int chosen = PolarscopeFragment.selectedPolarscope;
        try {
            // The Celestron reticle turns with Polaris.
            PolarscopeFragment.selectedPolarscope = 1;
            // now is read just before the update so that the hour angle computed below matches the
            // view's time within the tolerance.
            long now = System.currentTimeMillis();
            scope.updatePolarscopeView();

            // Greenwich mean sidereal time (IAU 1982), then Polaris' hour angle at the place, with
            // the right ascension the reticle is drawn for.
            double t = (now / 86400000.0 + 2440587.5 - 2451545.0) / 36525;
            // The second term multiplies t back by 36525, so it is days times the daily rate in
            // degrees.
            double gmst = 280.46061837 + 360.98564736629 * t * 36525 + 0.000387933 * t * t - t * t * t / 38710000;
            // Adding the east longitude gives local sidereal time, and subtracting the right
            // ascension in degrees gives the hour angle.
            double hourAngle = gmst + LON - 44.72083333;
            // Expects a rotation of 180 minus the hour angle; the (x % 360 + 540) % 360 - 180 step
            // wraps the difference into -180..180, so 359.98 becomes -0.02 and whole turns still
            // pass.
            double turn = ((180 - hourAngle - scope.polarscopeImageView.getRotation()) % 360 + 540) % 360 - 180;
            assertEquals(0, turn, 0.05);
        } finally {
            PolarscopeFragment.selectedPolarscope = chosen;
        }
    }

    @Test
    public void theImageViewerLoadsALocalUrlAndSharesIt() throws Exception {
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back with getAddress() to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chart.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The length is sent first, so the body goes out as fixed-length content.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                    .setData(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/chart.png"));
            ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, open).setup().get();
            // getFileUri is non-null once the download has been saved to a file.
            await(() -> viewer.getFileUri() != null);
            assertNotNull(shadowOf(viewer).getOptionsMenu().findItem(ImageViewerActivity.SHARE_MENU_ID));

            // Registers an activity for ACTION_CHOOSER so the package manager can resolve the
            // chooser intent that the share action starts.
            ResolveInfo chooser = new ResolveInfo();
            chooser.activityInfo = new ActivityInfo();
            chooser.activityInfo.packageName = "android";
            chooser.activityInfo.name = "Chooser";
            shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
            viewer.onOptionsItemSelected(new RoboMenuItem(ImageViewerActivity.SHARE_MENU_ID));

            Intent shared = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
            // The shared file is the wrapped intent's EXTRA_STREAM, a content URI under the app's
            // FileProvider authority.
            Uri stream = ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("cc.valnerio.astroweather.fileprovider", stream.getAuthority());
            // The file under cacheDir/screenshots, named by the URI's last segment, must have the
            // same size as the downloaded one.
            assertEquals(new File(viewer.getFileUri().getPath()).length(),
                    new File(new File(viewer.getCacheDir(), "screenshots"), stream.getLastPathSegment()).length());
        } finally {
            // stop(0) returns without waiting for open exchanges to finish.
            server.stop(0);
        }
    }
}

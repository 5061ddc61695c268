/*
 * Exercises the satellite tab of MainActivity with a local ForecastServer. Choosing a product
 * loads its frame URLs into SatelliteDetailFragment, and a menu action opens
 * SatelliteAnimationImageFragment, whose timer cycles the decoded bitmaps. The GIF saver's output
 * is read back with ImageIO, and a refused product request shows its error in an AlertDialog.
 * openTab keeps the NavigationFragment in tab so the tests can follow which sub-fragment is on
 * top. await polls a condition while idling the main looper, because results arrive from
 * background threads.
 */
package cc.valnerio.astroweather.Satellite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ForecastServer;
import unnamed.AnimationGifSaverKt;

/**
 * The satellite tab of MainActivity against the API stand-in: a product's frames, their animation,
 * the GIF they are shared as, and a product request the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SatelliteFragmentTest {
    private ForecastServer server;
    private NavigationFragment tab;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("astroweather.apiBaseUrl");
    }

    private SatelliteFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(R.id.navigation_satellite);
        // Idling lets the fragment transaction commit before currentFragment and its sub-fragment
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Stored in a field because the await conditions read the current sub-fragment as it
        // changes.
        tab = (NavigationFragment) main.currentFragment;
        return (SatelliteFragment) tab.getCurrentSubFragment();
    }

    /** Runs the main looper until the work on OkHttp's, Glide's and the timer's threads has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls 25 ms apart, about ten seconds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Under native graphics, as the start program runs, the frame files are decoded by the host's own code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductsFramesLoadAndTheAnimationStepsThroughThem() throws Exception {
        SatelliteFragment list = openTab();
        RecyclerView choices = list.getView().findViewById(R.id.satellite_list_view);
        // The first choice of the first area: the stand-in serves its ten frames from a URL template.
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder row = choices.findViewHolderForAdapterPosition(i);
            if (row instanceof CommonTextViewHolder) {
                row.itemView.performClick();
                break;
            }
        }
        await(() -> tab.getCurrentSubFragment() instanceof SatelliteDetailFragment);
        SatelliteDetailFragment detail = (SatelliteDetailFragment) tab.getCurrentSubFragment();
        assertEquals(10, detail.imageURLs.size());

        detail.onMenuAction(0, 90);
        // Waits for both the fragment swap and non-empty bitmaps, since the fragment can be on top
        // before its frames have decoded.
        await(() -> tab.getCurrentSubFragment() instanceof SatelliteAnimationImageFragment
                && !((SatelliteAnimationImageFragment) tab.getCurrentSubFragment()).bitmaps.isEmpty());
        SatelliteAnimationImageFragment animation = (SatelliteAnimationImageFragment) tab.getCurrentSubFragment();
        assertEquals(10, animation.bitmaps.size());

        Set<Bitmap> shown = new HashSet<>();
        // Each poll records the bitmap on screen. The wait ends once as many distinct bitmaps have
        // been seen as the fragment holds, which shows the animation steps through all of them.
        await(() -> {
            if (animation.imageView.getDrawable() instanceof BitmapDrawable) {
                shown.add(((BitmapDrawable) animation.imageView.getDrawable()).getBitmap());
            }
            return shown.size() == animation.bitmaps.size();
        });
        // Set equality also shows that only the fragment's own bitmaps were displayed.
        assertEquals(new HashSet<>(animation.bitmaps), shown);
    }

    @Test
    public void theGifWrittenFromThreeFramesDecodesToThreeFrames() throws Exception {
        // A bare AppCompatActivity supplies the context; the fragment is never attached, and only
        // its bitmaps field is set.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SatelliteAnimationImageFragment fragment = new SatelliteAnimationImageFragment();
        fragment.bitmaps = Arrays.asList(frame(Color.RED), frame(Color.GREEN), frame(Color.BLUE));

        // runBlocking drives the suspend function to completion on the test thread; the lambda
        // passes the coroutine's continuation through an unchecked cast.
        File gif = (File) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AnimationGifSaverKt.animationGifSaver(activity, fragment, (Continuation) continuation));

        assertNotNull(gif);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(gif));
        // getNumImages(true) scans the whole stream, so the count reflects the frames actually
        // written.
        assertEquals(3, reader.getNumImages(true));
        // Frame 1 is the green one, so the pixel at (5, 5), inside the 16×12 frame, must read back
        // as exactly Color.GREEN.
        assertEquals(Color.GREEN, reader.read(1).getRGB(5, 5));
    }

    private static Bitmap frame(int color) {
        // ARGB_8888 keeps full colour values, so eraseColor fills each frame with exactly the
        // given colour.
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void aProductRequestThatFailsShowsTheError() throws Exception {
        SatelliteFragment list = openTab();
        // MainActivity may have asked for the location already.
        Dialog before = ShadowDialog.getLatestDialog();
        // The product id is not one the server serves, so the request fails.
        list.didClickSatellite("Nowhere", new SatelliteChoice("satellite/no_such", "Nothing", new HashMap<>()));

        // The loading dialog shows first; the alert takes its place.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server's error message is expected to reach the dialog unchanged.
        assertEquals("no product satellite/no_such", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The failure leaves the list on top; no detail fragment is pushed.
        assertTrue(tab.getCurrentSubFragment() instanceof SatelliteFragment);
    }
}

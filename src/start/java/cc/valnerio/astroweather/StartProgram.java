/*
 * Drives the app end to end in a single JUnit method. It starts local HTTP servers for the
 * forecast API and the ads, points the app at them through system properties, and grants a GPS
 * fix. It then walks through the splash screen, the tabs, and the creation and selection of a
 * favourite. Each step is followed by settle, which advances the main looper while the servers
 * answer on their own threads, and by show, which renders a view to a PNG and prints its visible
 * texts. Robolectric only records started activities, so each one is built by hand from the intent
 * the previous one started.
 */
package cc.valnerio.astroweather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.Other.SplashAdActivity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubs.ads.AdServer;
import stubs.api.ForecastServer;

/**
 * The start program: runs the app under Robolectric, its host, against the API and ad stand-ins on
 * this machine. The host device stands at Xinglong Observatory and lets the app read its location.
 * App starts, SplashAdActivity asks for privacy consent, "agree" starts the SDKs and MainActivity,
 * whose five tabs are then shown in turn; the drawer's "Add Favorite" picks a place on the map and
 * names it, and the drawer, listing it after the current location, selects it for the forecast.
 * Each screen reached is written as a PNG under target/screens/ and its visible texts are printed.
 *
 * <pre>mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartProgram {
    /**
     * A relative path, resolved against the directory the run starts in.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void run() throws Exception {
        ForecastServer api = new ForecastServer().start();
        AdServer ads = AdServer.start("calrizo");
        // These properties must be set before any activity below is built.
        System.setProperty("astroweather.apiBaseUrl", api.baseUrl());
        System.setProperty("astroweather.siteUrl", api.siteUrl());
        System.setProperty("adsuyi.host", ads.url());
        SCREENS.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are already held when the app first checks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.3942);
        here.setLongitude(117.5783);
        here.setAltitude(900);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // GPS is enabled before the fix is simulated, so the provider reports as available.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        try {
            // setup() drives the activity through create, start and resume and makes it visible;
            // settle then lets the consent dialog show.
            SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
            settle(200);
            // The newest dialog is taken to be the consent prompt; if none showed, getLatestDialog
            // returns null and the next line fails.
            AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
            show("1-privacy-dialog", consent.getWindow().getDecorView());
            System.out.println("> agree");
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(200);

            // The main screen is built from this recorded intent, so a null here means agreeing
            // started nothing.
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Three seconds leave time for the forecast requests to return from the server
            // threads.
            settle(3000);

            BottomNavigationView navigation = main.findViewById(R.id.navigation);
            int[] tabs = {R.id.navigation_astroweather, R.id.navigation_event, R.id.navigation_satellite,
                    R.id.navigation_quanzi, R.id.navigation_setting};
            // Screen numbers start at 2 because 1 is the privacy dialog: tab index 0 gives
            // 2-navigation_astroweather and index 4 gives 6-navigation_setting.
            for (int i = 0; i < tabs.length; i++) {
                navigation.setSelectedItemId(tabs[i]);
                settle(3000);
                String tab = main.getResources().getResourceEntryName(tabs[i]);
                System.out.println("> tab " + tab + ": " + main.currentFragment.getClass().getSimpleName());
                show((i + 2) + "-" + tab, main.getWindow().getDecorView());
                dismissDialogs();
            }

            System.out.println("> add a favourite");
            navigation.setSelectedItemId(R.id.navigation_astroweather);
            // Passing false opens the drawer without animation, so it is fully open after a short
            // settle.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            settle(200);
            main.findViewById(R.id.add_favorite_button).performClick();
            // As with the main screen, the picker is built from the intent the button recorded.
            LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            settle(1000);
            // The user pans the map to Mauna Kea and confirms the centre.
            picker.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(19.8207, -155.4681), 14f));
            settle(200);
            show("7-location-picker", picker.getWindow().getDecorView());
            // A RoboMenuItem with the confirm id plays the part of tapping the action-bar button.
            picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_confirm));
            settle(200);
            AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.input)).setText("Mauna Kea");
            show("8-favourite-name", name.getWindow().getDecorView());
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(200);
            System.out.println("picker finished: " + picker.isFinishing());

            System.out.println("> open the favourites drawer");
            // The drawer is closed and reopened without animation, so the screenshot shows it
            // after the favourite was added.
            main.drawerLayout.closeDrawer(GravityCompat.START, false);
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            settle(500);
            // The picture covers the whole window, but texts are printed only from the drawer
            // container.
            show("9-favourites-drawer", main.getWindow().getDecorView(), main.findViewById(R.id.left_drawer_container));

            System.out.println("> select Mauna Kea");
            RecyclerView favourites = main.findViewById(R.id.left_drawer);
            // Only laid-out rows are children, so the favourite must be among the visible rows.
            // Every row titled Mauna Kea is clicked, not only the first.
            for (int i = 0; i < favourites.getChildCount(); i++) {
                TextView title = favourites.getChildAt(i).findViewById(R.id.title);
                if (title != null && title.getText().toString().equals("Mauna Kea")) {
                    favourites.getChildAt(i).performClick();
                }
            }
            settle(3000);
            main.drawerLayout.closeDrawer(GravityCompat.START, false);
            settle(200);
            show("10-favourite-forecast", main.getWindow().getDecorView());
        } finally {
            // Both servers are stopped even when a step above throws.
            ads.stop();
            api.stop();
        }
    }

    /** Runs the main looper for about millis while the stand-ins answer on their own threads. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles at least once even for 0 ms. Each pass runs the due main-looper
        // tasks, then sleeps 50 ms so server threads can post results; 200 ms gives about four
        // passes.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        // A final idle runs the tasks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dialogs a tab opened (a permission prompt, an error) would cover the next tab's picture. */
    private static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown list keeps dialogs that were already closed, so each is checked first.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Idles so that dismiss callbacks run before the next tab is selected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, View root) throws IOException {
        // The picture and the texts come from the same view.
        show(name, root, root);
    }

    /** Writes root as name.png and prints the texts that textRoot shows. */
    private static void show(String name, View root, View textRoot) throws IOException {
        int width = root.getWidth();
        int height = root.getHeight();
        // A view that was never laid out has zero size. It is then measured to exactly the display
        // width and at most the display height: at w360dp xhdpi that is 720 px wide and up to 1520
        // px high.
        if (width == 0 || height == 0) {
            width = root.getResources().getDisplayMetrics().widthPixels;
            height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // The view is laid out at its measured height, which becomes the bitmap height, so a
            // view shorter than the screen gives a shorter PNG.
            root.layout(0, 0, width, root.getMeasuredHeight());
            height = root.getMeasuredHeight();
        }
        // ARGB_8888 keeps alpha, so parts the view does not draw stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(textRoot, texts);
        // Prints, for example, "[target/screens/2-navigation_astroweather.png] text | text".
        System.out.println("[" + file + "] " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped, and multi-line texts are flattened to one line with spaces.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        // Walks depth-first in child order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

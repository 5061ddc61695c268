/*
 * Drives the settings tab of MainActivity under Robolectric, with a local ForecastServer whose
 * base URL reaches the app through a system property set before the activity is built. Rows are
 * found by binding the list's adapter directly and are tapped through the adapter's
 * onItemSelected. Dialogs are answered through the latest shown dialog, and the main looper is
 * idled after each step so posted work runs before the next assertion. tearDown stops the server,
 * clears the property and resets the night mode to follow-system, because choosing a theme changes
 * a process-wide default that would otherwise carry into the next test.
 */
package cc.valnerio.astroweather.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ForecastServer;
import unnamed.ApplicationComponentImpl;
import unnamed.ContextModule;
import unnamed.PreferenceData;
import unnamed.SettingItem;
import unnamed.SettingKey;
import unnamed.SettingsBundle;

/**
 * The settings tab of MainActivity: choices kept across a restart, the Pro purchase against the
 * billing stand-in, clearing the caches, and the pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private ForecastServer server;
    private NavigationFragment tab;
    private SettingFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled before currentFragment is read so that work posted by the switch has
        // run.
        activity.switchFragment(R.id.navigation_setting);
        idle();
        tab = (NavigationFragment) activity.currentFragment;
        // The settings fragment is the tab's current sub-fragment at this point; Help and About
        // later push other pages over it.
        fragment = (SettingFragment) tab.getCurrentSubFragment();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("astroweather.apiBaseUrl");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        // Runs the main looper's tasks that are due, so posted UI work finishes before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's text row of key, as bound now. */
    private SettingItem row(SettingKey key) {
        // A fresh holder is created and bound for each position instead of reading attached views,
        // so rows that are out of view are found too.
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            Object row = holder.itemView.getTag();
            // A row matches when the bound view's tag is a SettingItem with the same key; the
            // first match is returned.
            if (row instanceof SettingItem && ((SettingItem) row).key == key) return (SettingItem) row;
        }
        // Throwing here rather than returning null makes the failure name the missing key.
        throw new AssertionError("no row " + key);
    }

    private void tap(SettingKey key) {
        // Passes the freshly bound item to the adapter's selection callback as a tap would, then
        // idles so the dialog or page it opens is shown.
        fragment.adapter.onItemSelected(row(key));
        idle();
    }

    private static AlertDialog dialog() {
        // Robolectric keeps the most recently shown dialog, so right after a tap this is the one
        // the tap opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(int index) {
        // Clicks the dialog's list item at index, for example 1 for the second option.
        shadowOf(dialog().getListView()).performItemClick(index);
        idle();
    }

    @Test
    public void choicesAreSavedAndReadBackAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        tap(SettingKey.TemperatureUnit);
        choose(1);
        // The detail is read from a newly bound row, so it shows the saved choice and not only
        // what the dialog displayed.
        assertEquals(context.getString(R.string.settings_temperature_unit_option_fahrenheit), row(SettingKey.TemperatureUnit).detail);
        // "Personalised Ads" off, then its shown row bound again, as when it scrolls back into view.
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Walks positions until a view type yields a switch holder; the first switch row is taken
        // to be Personalised Ads.
        int position = 0;
        RecyclerView.ViewHolder ads;
        while (!((ads = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position))) instanceof SettingAdapter.SettingSwitchViewHolder)) {
            position++;
        }
        list.getAdapter().onBindViewHolder(ads, position);
        MaterialSwitch adsSwitch = ((SettingAdapter.SettingSwitchViewHolder) ads).switchView;
        adsSwitch.performClick();
        // Binding again after the click checks that the switch keeps its new state and is not
        // reset from a stale value.
        list.getAdapter().onBindViewHolder(ads, position);
        assertFalse(adsSwitch.isChecked());
        tap(SettingKey.Theme);
        // Theme index 2 must set the default night mode to MODE_NIGHT_YES, and the assertion below
        // checks this.
        choose(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A new component built from the same context reads the settings back from storage, as
        // after a restart, instead of reusing the fragment's in-memory copy.
        PreferenceData reloaded = ((SettingsBundle) new ApplicationComponentImpl(new ContextModule(context)).settingsManagerProvider.get()).settings;
        assertTrue(reloaded.useFahrenheit);
        assertEquals(2, reloaded.themeIndex);
        assertFalse(reloaded.enableCustomizedAds);
    }

    @Test
    public void proAgainstTheBillingStandInEndsUnpaidAndLeavesAdsOn() {
        tap(SettingKey.AstroweatherPRO);
        // The positive button starts the purchase; idling twice lets the reply and the work it
        // posts both run before the result dialog is read.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        idle();

        TextView title = dialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(fragment.getString(R.string.settings_astroweather_pro_iap_unsupported_title), title.getText().toString());
        // The loading dialog reference must be cleared once the purchase attempt has ended.
        assertNull(fragment.loadingDialog);
        PreferenceData settings = fragment.getSettingsManager().settings;
        assertFalse(settings.hasPurchasedAstroweatherPro);
        assertTrue(settings.getAdsServiceNativeAd());
        assertEquals(fragment.getString(R.string.settings_astroweather_pro_unavailable), row(SettingKey.AstroweatherPRO).detail);
    }

    @Test
    public void clearCachesEmptiesTheCaches() throws Exception {
        // Builds a nested tile tree with a file inside it and another file at the top, so clearing
        // has to remove nested content and the folder itself.
        File cache = new File(fragment.requireContext().getFilesDir(), "light_pollution");
        File tiles = new File(cache, "5/26");
        assertTrue(tiles.mkdirs());
        new FileOutputStream(new File(tiles, "107.png")).close();
        new FileOutputStream(new File(cache, "index")).close();

        tap(SettingKey.ClearCaches);

        assertFalse(cache.exists());
        assertEquals(fragment.getString(R.string.setting_remove_cache_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndAboutOpenOnTheTab() {
        tap(SettingKey.Help);
        assertTrue(tab.getCurrentSubFragment() instanceof InstructionFragment);
        // popLast removes the Help page so that the settings fragment is current again before
        // About is tapped.
        tab.popLast();
        idle();
        tap(SettingKey.About);
        assertTrue(tab.getCurrentSubFragment() instanceof AboutFragment);
    }
}

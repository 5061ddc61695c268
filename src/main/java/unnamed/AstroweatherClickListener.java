/*
 * Dispatches clicks from one fragment's buttons, with kind choosing the action: opening a web
 * forecast page, showing remote images in the image viewer, starting the app's astronomy screens
 * with the favorite location's coordinates as extras, loading data in a coroutine, or opening the
 * light and help screens. Most location-based branches first check the fragment's FavoriteModel
 * with isUsable and silently do nothing if it is not usable. Every branch also needs getActivity
 * to return non-null, which skips clicks that arrive while the fragment is not attached to an
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Astroweather.LightActivity;
import cc.valnerio.astroweather.Astroweather.PolarscopeActivity;
import cc.valnerio.astroweather.Common.ImageViewerActivity;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.Other.LightPollutionActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Riset.RisetActivity;
import cc.valnerio.astroweather.SunMoon.MoonPhaseActivity;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;
import cc.valnerio.astroweather.SunMoon.SunMoonActivity;
import cc.valnerio.astroweather.View.LoadingDialog;
import cc.valnerio.astroweather.others.HelpActivity;

import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AstroweatherClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 11 each have their own action and any other value opens
     * the help screen.
     */
    public final byte kind;
    public final AstroweatherFragment fragment;

    public AstroweatherClickListener(AstroweatherFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AstroweatherFragment this0 = fragment;

        switch (kind) {
            case (byte) 0:
                FavoriteModel novaModel = this0.getFavoriteModel();
                if (novaModel.isUsable()) {
                    double lon = novaModel.lon;
                    double lat = novaModel.lat;
                    Context context = this0.getActivity();
                    if (context != null) {
                        // Coordinates go into the page path as latitude then longitude with four
                        // decimals, formatted with Locale.US so the decimal separator is always a
                        // dot; for lat 51.5 and lon -0.1278 the path ends in 51.5000N-0.1278E, a
                        // negative value keeping its minus sign before the letter.
                        Uri uri = Uri.parse(String.format("https://www.meteoblue.com/en/weather/outdoorsports/seeing/%s%s", String.format(Locale.US, "%.4fN", lat), String.format(Locale.US, "%.4fE", lon)));
                        // Fails fast with NullPointerException if uri is null.
                        uri.getClass();
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // Starting an implicit intent that no installed app can handle would throw
                        // ActivityNotFoundException, so the resolve check turns that case into a
                        // short toast instead.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            this0.startActivity(intent);
                        } else {
                            Toast.makeText(this0.getContext(), R.string.no_activity_to_handle, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            case (byte) 1:
                FavoriteModel favoriteModel = this0.getFavoriteModel();
                if (favoriteModel.isUsable()) {
                    double lon = favoriteModel.lon;
                    double lat = favoriteModel.lat;
                    // This URL uses only two decimals, so the coordinates above become 51.50 and
                    // -0.13.
                    String url = String.format("https://clearoutside.com/forecast_image_large/%s/%s/forecast.png", String.format(Locale.US, "%.2f", lat), String.format(Locale.US, "%.2f", lon));
                    FragmentActivity fragmentActivity = this0.getActivity();
                    if (fragmentActivity != null) {
                        int menuId = ImageViewerActivity.SHARE_MENU_ID;
                        Uri uri = Uri.parse(url);
                        uri.getClass();
                        // The viewer intent comes from IntentFactory and is started without a
                        // resolve check, unlike the web page branch.
                        Intent intent = IntentFactory.imageViewerIntent(fragmentActivity, uri, false);
                        this0.startActivity(intent);
                    }
                }
                return;
            case (byte) 2:
                FavoriteModel novaModel3 = this0.getFavoriteModel();
                if (novaModel3.isUsable()) {
                    double lon = novaModel3.lon;
                    double lat = novaModel3.lat;
                    double alt = novaModel3.alt;
                    FragmentActivity context2 = this0.getActivity();
                    if (context2 != null) {
                        Intent intent2 = new Intent();
                        // An explicit intent names this app's activity by class, so no resolve
                        // check is needed; the receiving screen finds the values under the keys
                        // lon, lat and alt.
                        intent2.setClass(context2, SkyChartActivity.class);
                        intent2.putExtra("lon", lon);
                        intent2.putExtra("lat", lat);
                        intent2.putExtra("alt", alt);
                        this0.startActivity(intent2);
                    }
                }
                return;
            case (byte) 3:
                FavoriteModel novaModel4 = this0.getFavoriteModel();
                if (novaModel4.isUsable()) {
                    double lon = novaModel4.lon;
                    double lat = novaModel4.lat;
                    double alt = novaModel4.alt;
                    FragmentActivity context3 = this0.getActivity();
                    if (context3 != null) {
                        Intent intent3 = new Intent();
                        intent3.setClass(context3, SunMoonActivity.class);
                        intent3.putExtra("lon", lon);
                        intent3.putExtra("lat", lat);
                        intent3.putExtra("alt", alt);
                        this0.startActivity(intent3);
                    }
                }
                return;
            case (byte) 4:
                FavoriteModel novaModel5 = this0.getFavoriteModel();
                if (novaModel5.isUsable()) {
                    double lon = novaModel5.lon;
                    double lat = novaModel5.lat;
                    FragmentActivity fragmentActivity = this0.getActivity();
                    if (fragmentActivity != null) {
                        Intent intent4 = new Intent();
                        intent4.setClass(fragmentActivity, PolarscopeActivity.class);
                        intent4.putExtra("lon", lon);
                        // Only longitude and latitude are passed here; altitude is not sent to
                        // this screen.
                        intent4.putExtra("lat", lat);
                        this0.startActivity(intent4);
                    }
                }
                return;
            case (byte) 5:
                FavoriteModel model = this0.getFavoriteModel();
                if (model.isUsable()) {
                    double lon = model.lon;
                    double lat = model.lat;
                    double alt = model.alt;
                    FragmentActivity fragmentActivity2 = this0.getActivity();
                    // The loading dialog helper needs an AppCompatActivity, so any other host type
                    // makes this branch do nothing.
                    AppCompatActivity appCompatActivity = fragmentActivity2 instanceof AppCompatActivity ? (AppCompatActivity) fragmentActivity2 : null;
                    if (appCompatActivity != null) {
                        // The dialog is shown before the coroutine starts, and the coroutine is
                        // the only code here that receives it.
                        LoadingDialog dialog = LoadingDialogs.showLoadingDialog(appCompatActivity);
                        // A null dialog skips the load entirely.
                        if (dialog != null) {
                            // Runs the load in the fragment's lifecycle scope, so it is cancelled
                            // when that lifecycle is destroyed; the coordinates and the shown
                            // dialog are handed to LoadAstroDataLambda, which does the rest of the
                            // work.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> new LoadAstroDataLambda(this0, lon, lat, alt, dialog).invoke(continuation));
                        }
                    }
                }
                return;
            case (byte) 6:
                // The moon phase and light pollution screens need no location, so these branches
                // skip the isUsable check.
                FragmentActivity context4 = this0.getActivity();
                if (context4 != null) {
                    Intent intent5 = new Intent();
                    intent5.setClass(context4, MoonPhaseActivity.class);
                    this0.startActivity(intent5);
                }
                return;
            case (byte) 7:
                FragmentActivity context5 = this0.getActivity();
                if (context5 != null) {
                    Intent lightPollutionActivity = new Intent();
                    lightPollutionActivity.setClass(context5, LightPollutionActivity.class);
                    this0.startActivity(lightPollutionActivity);
                }
                return;
            case (byte) 8:
                FavoriteModel novaModel9 = this0.getFavoriteModel();
                // The location must be usable to open this screen, yet no coordinates are passed
                // as extras.
                if (novaModel9.isUsable()) {
                    FragmentActivity context6 = this0.getActivity();
                    if (context6 != null) {
                        Intent risetActivity = new Intent();
                        risetActivity.setClass(context6, RisetActivity.class);
                        this0.startActivity(risetActivity);
                    }
                }
                return;
            case (byte) 9:
                FragmentActivity context11 = this0.getActivity();
                if (context11 != null) {
                    int rate = ImageViewerActivity.SHARE_MENU_ID;
                    // A fixed image URL, independent of location, shown in the same viewer as the
                    // forecast image.
                    Uri imageActivity = Uri.parse("https://www.heavens-above.com/SolarSystemPic.aspx");
                    imageActivity.getClass();
                    Intent lightActivity = IntentFactory.imageViewerIntent(context11, imageActivity, false);
                    this0.startActivity(lightActivity);
                }
                return;
            case (byte) 10:
                FragmentActivity context8 = this0.getActivity();
                if (context8 != null) {
                    Intent redLightActivity = new Intent();
                    redLightActivity.setClass(context8, LightActivity.class);
                    // The colour goes as a hex string extra; branch 11 differs only by sending
                    // white instead of red.
                    redLightActivity.putExtra("color", "#FF0000");
                    this0.startActivity(redLightActivity);
                }
                return;
            case 11:
                FragmentActivity context9 = this0.getActivity();
                if (context9 != null) {
                    Intent whiteLightActivity = new Intent();
                    whiteLightActivity.setClass(context9, LightActivity.class);
                    whiteLightActivity.putExtra("color", "#FFFFFF");
                    this0.startActivity(whiteLightActivity);
                }
                return;
            // Reached for kind 12 and above and also for negative bytes.
            default:
                FragmentActivity context10 = this0.getActivity();
                if (context10 != null) {
                    Intent helpActivity = new Intent();
                    helpActivity.setClass(context10, HelpActivity.class);
                    this0.startActivity(helpActivity);
                }
        }
    }
}

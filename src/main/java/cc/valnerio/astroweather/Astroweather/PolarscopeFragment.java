/*
 * Shows a polar-scope reticle image and moves a marker view over it according to the local
 * sidereal time at the given longitude. onCreate reads the coordinates from the arguments.
 * onCreateView binds the views and a reticle chooser dialog. onViewCreated starts a five-second
 * timer, and onDetach stops it. The chosen reticle is a static index into the three-entry
 * polarscopes list, so it is shared by every instance in the process.
 */
package cc.valnerio.astroweather.Astroweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.valnerio.astroweather.Astroweather.Model.Polarscope;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Utils.AstroJNI;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.collections.CollectionsKt;

import unnamed.AltitudeFormatter;
import unnamed.EdgeInsetsHelper;
import unnamed.TimedTask;

public final class PolarscopeFragment extends NavigationFragment.SubFragment {
    public double longitude;
    public double latitude;

    public TextView updateTimeLabel;
    public TextView locationLabel;
    public ImageView polarscopeImageView;
    public View polarisView;

    /**
     * Static, so the choice survives fragment recreation but not process death. It must stay
     * within 0..2 to index polarscopes.
     */
    public static int selectedPolarscope = 0;

    /**
     * Each entry holds a name string, a reticle drawable, a scale ratio used to place the marker,
     * and whether the image rotates with the computed angle.
     */
    public static final List<Polarscope> polarscopes = CollectionsKt.listOf(new Polarscope[]{
            new Polarscope(R.string.polarscope_brand_ioptron, R.drawable.polarscope_ad, 3.9, false),
            new Polarscope(R.string.polarscope_brand_celestron, R.drawable.polarscope_xtl, 3.45, true),
            new Polarscope(R.string.polarscope_brand_sky_watcher, R.drawable.polarscope_xd, 4.3, false)
    });

    public Timer updateTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            longitude = args.getDouble("lon");
            latitude = args.getDouble("lat");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polarscope, container, false);

        updateTimeLabel = view.findViewById(R.id.polarscope_update_time);
        locationLabel = view.findViewById(R.id.polarscope_location);
        polarscopeImageView = view.findViewById(R.id.polarscope_image_view);
        polarisView = view.findViewById(R.id.polaris_location);

        Button polarscopeChooserButton = view.findViewById(R.id.polarscope_chooser_polarscope_button);
        polarscopeChooserButton.setOnClickListener(view1 -> {
            // The dialog names are built from fixed indices 0..2, so a new polarscopes entry also
            // needs adding here.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.polarscope_chooser_polarscope)
                    .setSingleChoiceItems(new CharSequence[]{
                            getString(polarscopes.get(0).getName()),
                            getString(polarscopes.get(1).getName()),
                            getString(polarscopes.get(2).getName())
                    }, selectedPolarscope, (dialogInterface, i) -> {
                        selectedPolarscope = i;
                        updatePolarscopeView();
                        dialogInterface.dismiss();
                    })
                    .create()
                    .show();
        });

        locationLabel.setText(AltitudeFormatter.formatLocation(longitude, latitude, getResources()));

        EdgeInsetsHelper.applyInsetsListener(view.findViewById(R.id.scroll_container));

        return view;
    }

    public final void updatePolarscopeView() {
        setTitleText(getString(polarscopes.get(selectedPolarscope).getName()));
        polarscopeImageView.setImageResource(polarscopes.get(selectedPolarscope).getImage());

        Date now = new Date();

        // Multiplying by 15 treats the sidereal time as hours and converts it to degrees. A fixed
        // offset of 44.72083333 degrees is then subtracted.
        double lst = AstroJNI.getLST(longitude, now) * 15;
        lst -= 44.72083333;
        // Only one correction is applied in each direction, so the input is assumed to lie in
        // -360..720 degrees.
        if (lst < 0) {
            lst += 360;
        } else if (lst > 360) {
            lst -= 360;
        }
        // Example: a sidereal time of 10 h gives 150°, minus 44.72 gives 105.28°, divided by 15
        // gives 7.019 h, and adding 12 gives 19.019 h.
        lst /= 15;
        if (lst < 12) {
            lst += 12;
        } else {
            lst -= 12;
        }

        // With lst in 0..24 h, lst/2 lies in 0..12, so the angle runs from 2π down to just above
        // 0. Example: 19.019 h gives (12 − 9.509) × 2π / 12 ≈ 1.304 rad.
        double azimuth = 2 * Math.PI * (12 - lst / 2) / 12;

        ViewGroup.LayoutParams params = polarisView.getLayoutParams();
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) params;
        // The marker centre sits at width × (1 + ratio × 44.72083333/375 × sin) / 2. Subtracting
        // half the marker's width turns that centre into a left margin. Before layout both widths
        // are 0, so the margin becomes 0.
        param.leftMargin = (int) (
                (polarscopeImageView.getWidth()
                        * (1 + polarscopes.get(selectedPolarscope).getRatio()
                        * 44.72083333 / 375 * Math.sin(azimuth)) / 2) - (polarisView.getWidth() / 2.0));
        // Cosine is subtracted because screen y grows downward, so an angle near 0 (or 2π) puts
        // the marker above the image centre.
        param.topMargin = (int) (
                (polarscopeImageView.getHeight()
                        * (1 - polarscopes.get(selectedPolarscope).getRatio()
                        * 44.72083333 / 375 * Math.cos(azimuth)) / 2) - (polarisView.getHeight() / 2.0));
        polarisView.setLayoutParams(param);

        // Radians are converted to degrees for setRotation. Reticles without the rotate flag are
        // reset to 0.
        polarscopeImageView.setRotation(
                polarscopes.get(selectedPolarscope).getRotateScope()
                        ? (float) (180 * (azimuth / Math.PI)) : 0
        );

        // Locale.US applies only to the surrounding format string. The time itself uses the
        // default locale's medium style.
        updateTimeLabel.setText(String.format(
                Locale.US, getString(R.string.polarscope_update_time_format),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(now)));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the view is recreated without a detach, the old timer is cancelled first so only one
        // keeps running.
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        // A non-daemon timer thread runs TimedTask immediately and then every 5000 ms until
        // onDetach cancels it.
        updateTimer = new Timer("update_polarscope", false);
        updateTimer.scheduleAtFixedRate(new TimedTask(this, (byte) 0),
                0, 5000);
    }
}

/*
 * Shows the lunar phase for the instant held in calendar, recomputed through AstroJNI whenever
 * either picker changes. calendar is the one piece of shared state. onCreate seeds it from the
 * optional extra, then seeds both pickers from it. Both listeners write into it before calling
 * updatePhase. updatePhase reads the views, so it runs last in onCreate, after they are found.
 */
package cc.valnerio.astroweather.SunMoon;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.LunarPhase;
import cc.valnerio.astroweather.Utils.AstroJNI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateFormatter;
import unnamed.Formatters;

/**
 * The moon's phase at a chosen date and time: now, or the "time" extra (a Date) when given. The
 * tabs switch between the date and the time picker.
 */
public final class MoonPhaseActivity extends AppCompatActivity {
    /**
     * Starts at the moment of creation in the default time zone. Seconds and milliseconds keep
     * that moment's values, because the pickers set only the date, hour and minute.
     */
    public final Calendar calendar = Calendar.getInstance();

    public PhaseView phaseView;
    public TextView phaseLabel;
    public TextView nextNewMoonLabel;
    public TextView nextFullMoonLabel;
    public DatePicker datePicker;
    public TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon_phase);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.astro_utility_moon_phases);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Any value that is absent or not a Date leaves the current moment.
        Serializable time = getIntent().getSerializableExtra("time");
        if (time instanceof Date) {
            calendar.setTime((Date) time);
        }

        phaseView = findViewById(R.id.moonphase_view);
        phaseLabel = findViewById(R.id.moonphase_label);
        nextNewMoonLabel = findViewById(R.id.next_new_moon_label);
        nextFullMoonLabel = findViewById(R.id.next_full_moon_label);
        datePicker = findViewById(R.id.moonphase_date_picker);
        timePicker = findViewById(R.id.moonphase_time_picker);

        // DatePicker and Calendar both count months from 0, so month passes through unchanged.
        // set(year, month, day) keeps the chosen hour and minute.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            calendar.set(year, month, day);
            updatePhase();
        });
        // The picker is seeded before its listener is attached, so seeding does not trigger
        // updatePhase.
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updatePhase();
        });

        TabLayout tabs = findViewById(R.id.moonphase_tab);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the date picker; any other position shows the time picker.
                boolean date = tab.getPosition() == 0;
                datePicker.setVisibility(date ? View.VISIBLE : View.GONE);
                timePicker.setVisibility(date ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        updatePhase();
    }

    public final void updatePhase() {
        LunarPhase phase = AstroJNI.getLunarPhase(calendar.getTime());
        // The drawing uses getNormalizdPhase, while the label shows phase.phase formatted as a
        // decimal next to its localized name.
        phaseView.setPhase(phase.getNormalizdPhase());
        phaseLabel.setText(getString(R.string.moonphase_template, getString(phase.localized()), Formatters.formatDecimal(phase.phase)));
        nextNewMoonLabel.setText(getString(R.string.astro_next_new_moon_template, DateFormatter.formatDateTime(phase.nextNew)));
        nextFullMoonLabel.setText(getString(R.string.astro_next_full_moon_template, DateFormatter.formatDateTime(phase.nextFull)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Opens SkyChartActivity for a fixed place and time under Robolectric with native graphics, so the
 * chart bitmap holds real pixels that can be read back. The first test computes Vega's position
 * with AstroJNI for the same time and place, projects it with ChartProjection and expects a white
 * pixel there. The second test rebinds one configuration switch holder to another row and checks
 * that this writes nothing into the first row's option.
 */
package cc.valnerio.astroweather.SunMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Riset.model.Star;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;
import cc.valnerio.astroweather.Utils.AstroJNI;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChartProjection;

/**
 * The sky chart for a fixed time and place, read back from its bitmap (so drawn with real
 * graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkyChartActivityTest {
    private static final double LON = 116.39, LAT = 39.91, ALT = 50.0;

    @Test
    public void theSkyChartDrawsVegaWhereAstroJNIPutsIt() throws Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        // Calendar month constants are zero-based, hence Calendar.JULY; the time is 15 July 2024,
        // 15:00 UTC.
        calendar.set(2024, Calendar.JULY, 15, 15, 0);
        Date night = calendar.getTime();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SkyChartActivity.class)
                .putExtra("lon", LON).putExtra("lat", LAT).putExtra("alt", ALT).putExtra("time", night);
        SkyChartActivity chart = Robolectric.buildActivity(SkyChartActivity.class, open).setup().get();
        // The chart is drawn on a worker thread and handed back to the main one.
        for (int i = 0; i < 400 && chart.screenshot == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Star vega = Star.Companion.getVega();
        // The two zeros are passed as the proper motion arguments.
        AstroPosition position = AstroJNI.getStarPosition(vega.getRa(), vega.getDec(), 0.0, 0.0, night, LON, LAT, ALT);
        // Vega must be above the horizon for its projected point to fall inside the chart.
        assertTrue(position.elevation > 0);
        PointF point = ChartProjection.INSTANCE.project(position);
        // The projected coordinates are truncated to whole pixels.
        assertEquals(Color.WHITE, chart.screenshot.getPixel((int) point.x, (int) point.y));
        // The corners, outside the horizon's circle, are grey.
        assertEquals(0xFF808080, chart.screenshot.getPixel(2, 2));
    }

    @Test
    public void aSwitchRowBoundAgainForAnotherOptionLeavesTheFirstOneAsSet() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SkyChartActivity.class)
                .putExtra("lon", LON).putExtra("lat", LAT).putExtra("alt", ALT).putExtra("time", new Date());
        SkyChartActivity chart = Robolectric.buildActivity(SkyChartActivity.class, open).setup().get();
        RecyclerView list = chart.findViewById(R.id.sky_chart_configuration_list);
        // The holder is created for the Messier row and bound there before the click, so the click
        // writes to that option.
        int messier = position(list, SkyChartAdapter.Item.ShowMessierObjects);
        SkyChartAdapter.ConfigurationSwitchViewHolder holder = (SkyChartAdapter.ConfigurationSwitchViewHolder)
                list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(messier));
        list.getAdapter().onBindViewHolder(holder, messier);
        holder.getSwitch().performClick();
        assertFalse(chart.configuration.getShowMessierObjects());

        // Recycled for the constellations, which are on.
        list.getAdapter().onBindViewHolder(holder, position(list, SkyChartAdapter.Item.ShowConstellations));
        assertTrue(holder.getSwitch().isChecked());
        assertFalse(chart.configuration.getShowMessierObjects());
        assertTrue(chart.configuration.getShowConstellations());
    }

    /** The position of the configuration list's switch row for item. */
    private static int position(RecyclerView list, SkyChartAdapter.Item item) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is bound for each position and matched by its item tag; the first
        // matching position is returned.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            Object row = holder.itemView.getTag();
            if (row instanceof SkyChartAdapter.ConfigurationSwitchItem && ((SkyChartAdapter.ConfigurationSwitchItem) row).getItem() == item) return i;
        }
        throw new AssertionError("no row " + item);
    }
}

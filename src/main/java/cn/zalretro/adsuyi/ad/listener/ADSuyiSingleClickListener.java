package cn.zalretro.adsuyi.ad.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click handler that lets one click through per tap: a second click within 500 ms (a double
 * tap, or a tap while the first one's effect is still running) is dropped.
 */
public abstract class ADSuyiSingleClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once the device has been up for more than 500 ms.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        // elapsedRealtime keeps counting through wall-clock changes, so a clock change cannot
        // block or double a click.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}

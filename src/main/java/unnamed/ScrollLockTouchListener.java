package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows the touches of a temperature strip (kind 0 the astronomical one, 1 the civil one): the
 * strip only follows its list's scroll, through ScrollSyncListener.
 */
public final class ScrollLockTouchListener implements View.OnTouchListener {
    /**
     * kind is kept but never read; every strip swallows touches the same way.
     */
    public final byte kind;

    public ScrollLockTouchListener(byte kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the strip never scrolls on its own and stays
        // aligned with its list.
        return true;
    }
}

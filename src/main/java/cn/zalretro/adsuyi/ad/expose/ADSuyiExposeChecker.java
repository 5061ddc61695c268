/*
 * Polls a view on the main thread every half second until it counts as exposed, then stops and
 * fires the listener. startExposeCheck begins or restarts the poll; releaseExposeCheck cancels it
 * and drops the view and listener, and run calls it itself before reporting, so each start yields
 * at most one onExpose.
 */
package cn.zalretro.adsuyi.ad.expose;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * Watches a view until it is on screen, then tells the listener once.
 */
public class ADSuyiExposeChecker implements Runnable {
    public static final long INTERVAL = 500;

    /**
     * At least half the view must be visible, not just some of it.
     */
    public final boolean checkArea;
    /**
     * The view's window must have focus, so nothing covers it.
     */
    public final boolean checkWindowFocus;
    public ADSuyiExposeListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    public boolean showLog = true;

    public ADSuyiExposeChecker(boolean checkArea, boolean checkWindowFocus, ADSuyiExposeListener listener) {
        this.checkArea = checkArea;
        this.checkWindowFocus = checkWindowFocus;
        this.listener = listener;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void startExposeCheck(View view) {
        this.view = view;
        // Removing first keeps a restart from queueing a second copy of this runnable.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void releaseExposeCheck() {
        handler.removeCallbacks(this);
        view = null;
        listener = null;
    }

    @Override
    public void run() {
        View view = this.view;
        if (view == null || listener == null) {
            return;
        }
        if (isExposed(view)) {
            // Kept in a local because releaseExposeCheck nulls the field.
            ADSuyiExposeListener listener = this.listener;
            releaseExposeCheck();
            listener.onExpose();
            return;
        }
        if (showLog) {
            ADSuyiLogUtil.d("view not exposed yet");
        }
        handler.postDelayed(this, INTERVAL);
    }

    public final boolean isExposed(View view) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        if (checkWindowFocus && !view.hasWindowFocus()) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        // Zero-size views pass. Example: a 100x200 view (area 20000) with a 100x100 visible rect
        // gives 2*10000 = 20000, which passes, so exactly half counts.
        return !checkArea || area == 0 || 2L * rect.width() * rect.height() >= area;
    }
}

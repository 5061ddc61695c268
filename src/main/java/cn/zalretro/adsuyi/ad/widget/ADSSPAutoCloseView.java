package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

/**
 * The countdown an adapter lays over a platform's interstitial when the app asked it to close by
 * itself (extra "showCloseView" with "closeTime" seconds): it closes the ad when the time is up,
 * and a tap skips the rest.
 */
public class ADSSPAutoCloseView extends TextView {

    public interface AutoCloseListener {
        void onClose();

        void onSkip();
    }

    public final int closeTime;
    public int remaining;
    public AutoCloseListener autoCloseListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread once a second. It counts down and either shows the rest or closes at
     * zero. With closeTime 3 the text reads 3s, 2s, 1s, and onClose fires on the third tick, three
     * seconds after start.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                showRemaining();
                handler.postDelayed(this, 1000);
            } else if (autoCloseListener != null) {
                autoCloseListener.onClose();
            }
        }
    };

    /**
     * @param closeTime seconds until the ad closes; 0 or less only offers the skip.
     */
    public ADSSPAutoCloseView(Context context, int closeTime) {
        super(context);
        this.closeTime = closeTime;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundColor(0x99000000);
        int padding = ADSuyiDisplayUtil.dp2px(8);
        setPadding(padding, padding / 2, padding, padding / 2);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first keeps a pending tick from also calling onClose after a skip.
                stop();
                if (autoCloseListener != null) {
                    autoCloseListener.onSkip();
                }
            }
        });
    }

    public void setAutoCloseListener(AutoCloseListener autoCloseListener) {
        this.autoCloseListener = autoCloseListener;
    }

    public void start() {
        // Clears any running countdown, so a second start cannot make two ticks run at once.
        stop();
        remaining = closeTime;
        if (remaining > 0) {
            showRemaining();
            handler.postDelayed(tick, 1000);
        } else {
            // With closeTime 0 or less there is no countdown, only the skip.
            setText("跳过");
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void showRemaining() {
        setText(remaining + "s 后关闭 | 跳过");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the view leaves the window no tick runs, so the countdown never reaches onClose.
        stop();
    }
}

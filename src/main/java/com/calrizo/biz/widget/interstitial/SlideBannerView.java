/*
 * Shows a notification-style banner that slides down from above its own top, stays for 2 seconds,
 * then slides back up and turns invisible. The shown flag blocks a second show until the hide
 * animation ends or the view detaches. A banner click reports interaction 7 to the listener.
 */
package com.calrizo.biz.widget.interstitial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.resources.NotificationViewRes;

/**
 * Sliding notification-style banner view.
 */
public class SlideBannerView extends BaseInteractionView {
    private View banner;
    private boolean shown = false;
    private ViewReadyListener readyListener;
    // Logic to hide banner automatically
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (banner == null) {
                shown = false;
                return;
            }
            // shown is cleared only when the 400 ms slide-up ends, so a show() call during the
            // slide is ignored.
            banner.animate().translationY(-banner.getHeight()).setDuration(400).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (banner != null) {
                        banner.setVisibility(INVISIBLE);
                    }
                    shown = false;
                }
            }).start();
        }
    };

    public SlideBannerView(Context context, boolean showTitle, ViewReadyListener readyListener) {
        super(context, showTitle);
        this.readyListener = readyListener;
        initBanner();
    }

    public void initBanner() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root and no attachToRoot argument, inflate attaches the layout and
        // returns the root, so banner is this view itself.
        banner = inflater.inflate(NotificationViewRes.notificationLayout, this);
        if (readyListener != null) {
            readyListener.onViewReady(banner);
        }
        // Uses INVISIBLE rather than GONE so the banner is still measured and has a height when
        // show() reads it.
        banner.setVisibility(INVISIBLE);
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && banner instanceof ViewGroup) {
                    // interaction type 7 for a banner click
                    listener.onAction((ViewGroup) banner, 7, null);
                }
            }
        });
    }

    public void show() {
        if (shown || banner == null) {
            return;
        }
        shown = true;
        // Posting runs the code after layout, so getHeight returns the real height and the banner
        // starts fully above its top.
        banner.post(new Runnable() {
            @Override
            public void run() {
                int height = banner.getHeight();
                banner.setTranslationY(-height);
                banner.setVisibility(VISIBLE);

                banner.animate()
                        .translationY(0)
                        .setDuration(500)
                        .start();

                // Auto hide logic
                banner.removeCallbacks(hideRunnable);
                // Any pending hide is removed first, so only one 2000 ms hide is ever queued.
                banner.postDelayed(hideRunnable, 2000);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the pending hide, any running animation and the offset, so a later show starts
        // from a hidden, unshifted banner.
        if (banner != null) {
            banner.removeCallbacks(hideRunnable);
            banner.animate().cancel();
            banner.setTranslationY(0);
            banner.setVisibility(INVISIBLE);
        }
        shown = false;
        super.onDetachedFromWindow();
    }
}

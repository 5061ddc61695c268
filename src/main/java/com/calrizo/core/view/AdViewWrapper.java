package com.calrizo.core.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.calrizo.core.ad.base.AdView;

/**
 * Holds an ad's content inside its AdView and tells the AdView when the content is on screen. With
 * checkVisibility false (a host that draws the view off-screen, as Flutter does) being attached
 * is enough.
 */
public class AdViewWrapper extends FrameLayout {
    private final boolean checkVisibility;
    private final AdView owner;
    /**
     * Returning true lets the frame draw.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkVisible();
            return true;
        }
    };

    public AdViewWrapper(AdView owner) {
        this(true, owner);
    }

    public AdViewWrapper(boolean checkVisibility, AdView owner) {
        super(owner.getContext());
        this.checkVisibility = checkVisibility;
        this.owner = owner;
    }

    private void checkVisible() {
        // Shown means visible up the tree and at least partly on screen; the listener comes off
        // first, so one attach notifies only once.
        if (!checkVisibility || (isShown() && getGlobalVisibleRect(new Rect()))) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            owner.notifyVisible();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added again on each attach, so a view that is reattached can notify again.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach, so a view that is off the window never reports.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }
}

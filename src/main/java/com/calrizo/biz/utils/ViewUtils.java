/*
 * Takes ad views out of their layouts and strips them before release: removeFromParent and
 * detachViews unhook views from their parents, clearViews empties a container, and recycleViews
 * walks the view tree depth first. Each method does nothing on a null argument, and null array
 * entries are skipped.
 */
package com.calrizo.biz.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewUtils {

    public static void removeFromParent(View view) {
        // A view with no parent, or one whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void clearViews(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public static void detachViews(View[] views) {
        if (views != null) {
            for (View view : views) {
                removeFromParent(view);
            }
        }
    }

    /**
     * Drops the listeners and images of the views and all their children, so a released ad view
     * keeps neither the ad nor its bitmaps alive.
     */
    public static void recycleViews(View[] views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setOnTouchListener(null);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Copying the children into an array lets the same method recurse; a childless
                // group gives an empty array, so nothing more happens.
                View[] children = new View[group.getChildCount()];
                for (int i = 0; i < children.length; i++) {
                    children[i] = group.getChildAt(i);
                }
                recycleViews(children);
            }
        }
    }

}

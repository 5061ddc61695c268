/*
 * Groups the translucent activity style and, in nested interfaces, the styleable attribute arrays
 * and index constants for the video view, shimmer layout, teetertotter progress bar and ad target
 * widget. Each array is passed to Context.obtainStyledAttributes and each index to a TypedArray
 * getter. An index is a position in its own array only, so it must be paired with the array in the
 * same nested interface.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface StyleableRes {

    int translucentActivityStyle = R.style.calrizo_translucent_activity;

    /**
     * Nested interfaces are implicitly public and static, so these constants are reached as, for
     * example, StyleableRes.VideoViewStyleable.loopingAttr.
     */
    interface VideoViewStyleable {

        /**
         * Pass this array to obtainStyledAttributes; the returned TypedArray is indexed by the
         * constants below and should be recycled after reading.
         */
        int[] videoViewAttrs = R.styleable.CalrizoVideoBaseVideoView;
        int enableAudioFocusAttr = R.styleable.CalrizoVideoBaseVideoView_calrizo_enableAudioFocus;
        int loopingAttr = R.styleable.CalrizoVideoBaseVideoView_calrizo_looping;
        int screenScaleTypeAttr = R.styleable.CalrizoVideoBaseVideoView_calrizo_screenScaleType;
        int playerBackgroundColorAttr = R.styleable.CalrizoVideoBaseVideoView_calrizo_playerBackgroundColor;

    }

    interface ShimmerStyleable {

        /**
         * Shimmer attributes cover timing, repeat, direction, shape, size, tilt and colors; the
         * color attributes sit in the same array, so one obtainStyledAttributes call reads all of
         * them.
         */
        int[] shimmerAttrs = R.styleable.CalrizoShimmerFrameLayout;

        int clipToChildrenAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_clip_to_children;
        int autoStartAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_auto_start;
        int baseAlphaAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_alpha;
        int highlightAlphaAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_alpha;
        int durationAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_duration;
        int repeatCountAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_count;
        int repeatDelayAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_delay;
        int repeatModeAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_mode;
        int directionAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_direction;
        int shapeAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_shape;
        int dropoffAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_dropoff;
        int fixedWidthAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_width;
        int fixedHeightAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_height;
        int intensityAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_intensity;
        int widthRatioAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_width_ratio;
        int heightRatioAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_height_ratio;
        int tiltAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_tilt;
        int baseColorAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_color;
        int highlightColorAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_color;
        int coloredAttr = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_colored;

    }

    interface TeetertotterStyleable {

        int[] teetertotterProgressBarAttrs = R.styleable.CalrizoTeetertotterProgressBar;

        /**
         * This is the only index in this array; reading it from a TypedArray built from another
         * array would read the wrong attribute.
         */
        int radiusAttr = R.styleable.CalrizoTeetertotterProgressBar_calrizo_radius;

    }

    interface AdTargetStyleable {

        int[] adTargetAttrs = R.styleable.CalrizoWidgetAdTarget;

        int adTargetIvWidthAttr = R.styleable.CalrizoWidgetAdTarget_calrizo_ad_target_iv_width;
        int adTargetIvHeightAttr = R.styleable.CalrizoWidgetAdTarget_calrizo_ad_target_iv_height;

    }

}

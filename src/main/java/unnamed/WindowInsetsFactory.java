/*
 * Static factories that pass their arguments straight to the platform WindowInsetsAnimation and
 * Bounds constructors; placeholder does nothing.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsFactory {
    // Intentionally empty.
    public static void placeholder() {
    }

    /**
     * typeMask selects which inset types the animation covers, and durationMillis is its expected
     * length in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator,
                                                        long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound,
                                                            Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}

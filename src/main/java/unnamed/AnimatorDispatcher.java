/*
 * Lets one ValueAnimator update listener drive four kinds of animation. The kind byte picks which
 * static helper gets each frame, and the stored target and argument are passed to it along with
 * the animator. All three fields are final, so an instance always forwards to the same helper with
 * the same pair.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Kinds 0, 1 and 2 select the first three branches; any other value, negative bytes included,
     * selects the default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public AnimatorDispatcher(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The casts run on every frame, so a target or argument of the wrong type for its kind
        // fails with ClassCastException at the first update, not at construction.
        switch (kind) {
            case 0:
                AppBarLayout.a((AppBarLayout) target, (MaterialShapeDrawable) argument, valueAnimator);
                return;
            case 1:
                DeterminateDrawable.a((DeterminateDrawable) target, (BaseProgressIndicatorSpec) argument, valueAnimator);
                return;
            case 2:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) target, (Rect) argument, valueAnimator);
                return;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) target, (View) argument, valueAnimator);
                return;
        }
    }
}

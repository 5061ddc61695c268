/*
 * Keeps a temperature container scrolled horizontally in step with a RecyclerView. On every scroll
 * change it copies the list's current horizontal scroll offset onto the container's scrollX. Kind
 * 0 syncs the astro pair of an AstroweatherFragment and any other kind syncs the civil pair. The
 * fragment is held weakly, so after it is collected each callback does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener {
    public final byte kind;
    /**
     * Weak so that a listener left registered on the view tree does not keep the fragment alive.
     */
    public final WeakReference reference;

    public ScrollSyncListener(WeakReference weakReference, byte kind) {
        this.kind = kind;
        this.reference = weakReference;
    }

    @Override
    public final void onScrollChanged() {
        byte kind = this.kind;
        WeakReference weakReference = this.reference;
        switch (kind) {
            case 0:
                AstroweatherFragment fragment = (AstroweatherFragment) weakReference.get();
                // A collected fragment ends the callback quietly.
                if (fragment != null) {
                    View view = fragment.astroTempContainer;
                    // Both views are checked before use; a view not yet assigned throws
                    // UninitializedPropertyAccessException naming that field instead of
                    // NullPointerException.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("astroTempContainer");
                        throw null;
                    }
                    RecyclerView recyclerView = fragment.astroRecyclerView;
                    if (recyclerView != null) {
                        // If the list has scrolled 120 pixels right, the container's scrollX
                        // becomes 120, so its content lines up with the list columns.
                        view.setScrollX(recyclerView.computeHorizontalScrollOffset());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("astroRecyclerView");
                        throw null;
                    }
                }
                return;
            // Same steps as kind 0, using the civil container and civil list.
            default:
                AstroweatherFragment civilFragment = (AstroweatherFragment) weakReference.get();
                if (civilFragment != null) {
                    View civilContainer = civilFragment.civilTempContainer;
                    if (civilContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("civilTempContainer");
                        throw null;
                    }
                    RecyclerView civilRecyclerView = civilFragment.civilRecyclerView;
                    if (civilRecyclerView != null) {
                        civilContainer.setScrollX(civilRecyclerView.computeHorizontalScrollOffset());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("civilRecyclerView");
                        throw null;
                    }
                }
                return;
        }
    }
}

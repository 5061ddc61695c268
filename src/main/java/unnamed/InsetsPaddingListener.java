/*
 * Turns system-bar insets into padding on both the view it is attached to and a RecyclerView, then
 * consumes the insets. The mirrored flag picks the side that gets the horizontal inset: left when
 * false, right when true. The view gets only that side and the bottom. The list gets the top inset
 * plus verticalPadding, and horizontalPadding on both sides.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.MainActivity;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean mirrored;
    public final RecyclerView recyclerView;
    public final int horizontalPadding;
    public final int verticalPadding;

    public InsetsPaddingListener(boolean mirrored, RecyclerView recyclerView, int horizontalPadding, int verticalPadding) {
        this.mirrored = mirrored;
        this.recyclerView = recyclerView;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean isOnTop = MainActivity.sameFlag;
        view.getClass();
        insets.getClass();

        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        systemBarInsets.getClass();
        // Example: with left 40, right 0, top 60 and bottom 30, horizontalPadding 16,
        // verticalPadding 8 and mirrored false, the view gets (40, 0, 0, 30) and the list gets
        // (56, 68, 16, 8).
        view.setPadding(mirrored ? 0 : systemBarInsets.left, 0, mirrored ? systemBarInsets.right : 0,
                systemBarInsets.bottom);
        recyclerView.setPadding((mirrored ? 0 : systemBarInsets.left) + horizontalPadding,
                systemBarInsets.top + verticalPadding, horizontalPadding + (mirrored ? systemBarInsets.right : 0),
                verticalPadding);

        // CONSUMED stops the insets reaching child views, so the list sees them only through the
        // padding set above.
        return WindowInsetsCompat.CONSUMED;
    }
}

/*
 * Registers a window-insets listener on the given view through ViewCompat, using an EmptyIterators
 * object built with the byte argument 11.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class EdgeInsetsHelper {
    public static final void applyInsetsListener(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new EmptyIterators((byte) 11));
    }
}

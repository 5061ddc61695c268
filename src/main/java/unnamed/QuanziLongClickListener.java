package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Takes long presses on the community page, so the WebView's text selection and link menus stay
 * off while the fragment is there.
 */
public final class QuanziLongClickListener implements View.OnLongClickListener {
    public final WeakReference fragmentRef;
    public final byte kind;

    public QuanziLongClickListener(WeakReference fragmentRef, byte kind) {
        this.fragmentRef = fragmentRef;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the press while the fragment lives. Once the fragment is gone,
        // the WebView handles long presses again.
        return fragmentRef.get() != null;
    }
}

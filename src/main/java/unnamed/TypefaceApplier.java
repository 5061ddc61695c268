/*
 * Hands a Typeface given to accept, together with one held text view, to a static method a on the
 * AppCompat widget class that kind selects: 0 for AppCompatButton, 1 for AppCompatEditText and any
 * other value for AppCompatTextView.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

public final class TypefaceApplier implements Consumer<Object> {
    public final byte kind;
    public final TextView view;

    public TypefaceApplier(TextView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // The view must really be of the class kind selects, otherwise the cast throws
            // ClassCastException, and obj must likewise be a Typeface.
            case (byte) 0:
                AppCompatButton.a((AppCompatButton) this.view, (Typeface) obj);
                return;
            case (byte) 1:
                AppCompatEditText.a((AppCompatEditText) this.view, (Typeface) obj);
                return;
            default:
                AppCompatTextView.a((AppCompatTextView) this.view, (Typeface) obj);
                return;
        }
    }
}

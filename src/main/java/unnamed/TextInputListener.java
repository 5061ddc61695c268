package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/**
 * The text-input dialog's OK button: hands the typed text to the callback.
 */
public final class TextInputListener implements DialogInterface.OnClickListener {
    public final Function1 callback;
    public final EditText editText;

    public TextInputListener(Function1 callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is passed as typed, with no trimming and no check here.
        callback.invoke(editText.getText().toString());
    }
}

package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's Cancel button: cancels the dialog, so its cancel listener runs as on a back press.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DismissClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so whichever button is wired to this listener cancels the dialog.
        dialog.cancel();
    }
}

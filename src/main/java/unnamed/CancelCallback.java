/*
 * Dialog cancel listener that runs its stored Function0 when the dialog is cancelled. With kind 0
 * the callback is invoked directly, and any other kind first returns if the callback is null.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelCallback implements DialogInterface.OnCancelListener {
    public final byte kind;
    public final Function0 callback;

    /**
     * All nonzero kinds behave alike, so only 0 versus nonzero matters.
     */
    public CancelCallback(Function0 function0, byte by) {
        this.kind = by;
        this.callback = function0;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int n = this.kind;
        Function0 function0 = this.callback;
        switch (n) {
            default: {
                if (function0 == null) return;
                function0.invoke();
                break;
            }
            case 0: {
                function0.invoke();
                break;
            }
        }
    }
}

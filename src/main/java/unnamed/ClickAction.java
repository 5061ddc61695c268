/*
 * Adapts a Kotlin no-argument function to a dialog button listener: a click runs the function,
 * ignoring which dialog or button fired it.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final byte kind;

    public ClickAction(Function0 action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.action;
        // Either kind value leads to the same call, and a null action makes the click do nothing.
        switch (this.kind) {
            case 0:
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                break;
            default:
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                break;
        }
    }
}

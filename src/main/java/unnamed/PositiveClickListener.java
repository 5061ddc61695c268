package unnamed;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a date picker's selection to a callback: kind 0 a single date (LoadingDialogs'
 * date picker), kind 1 a range (EventFragment's history picker).
 */
public final class PositiveClickListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;
    public final byte kind;

    public PositiveClickListener(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // kind does not change the call. The selection is passed on as the picker gives it: a Long
        // for a single date, a Pair for a range.
        callback.invoke(selection);
    }
}

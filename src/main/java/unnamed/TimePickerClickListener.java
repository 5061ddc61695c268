/*
 * Passes a click to MaterialTimePicker.E when kind is 0, or to MaterialTimePicker.F for any other
 * kind, along with the picker and the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerClickListener implements View.OnClickListener {

    public final byte kind;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker picker, byte kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        MaterialTimePicker picker = this.picker;
        switch (kind) {
            case 0:
                MaterialTimePicker.E(picker, view);
                return;
            default:
                MaterialTimePicker.F(picker, view);
                return;
        }
    }

}

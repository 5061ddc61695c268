package unnamed;

import android.widget.CompoundButton;

/**
 * Hands a settings switch's new state to its row's listener.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object item;
    public final byte kind;

    public SwitchCheckedListener(Object item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    /**
     * item must be a SwitchItem and kind is not read. The listener also runs when the switch is
     * set from code.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((SwitchItem) item).listener.invoke(isChecked);
    }
}

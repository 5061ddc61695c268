package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A switch row of the settings list. The switch drives its own listener with the new state
 * (SwitchCheckedListener), so the row itself takes no taps.
 */
public final class SwitchItem implements SettingEntry {
    public final String title;
    public final boolean checked;
    public final Function1 listener;

    public SwitchItem(String title, boolean checked, Function1 listener) {
        this.title = title;
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public boolean getClickable() {
        return false;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof SwitchItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Rows match by title, so two switches must not share a title.
        return title.equals(((SwitchItem) other).title);
    }

    @Override
    public boolean hasTheSameContentAs(DiffItem other) {
        // Only the checked state counts as content, so a changed listener alone is not a content
        // change.
        return checked == ((SwitchItem) other).checked;
    }
}

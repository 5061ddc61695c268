package unnamed;

import java.util.Objects;

/**
 * A text row of the settings list: its title, an optional detail line (the current choice) and
 * the key SettingAdapter dispatches taps by. A row that is not enabled takes no taps.
 */
public final class SettingItem implements SettingEntry {
    public final String title;
    public final String detail;
    public final SettingKey key;
    public final boolean enabled;

    public SettingItem(String title, String detail, SettingKey key, boolean enabled) {
        this.title = title;
        this.detail = detail;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public boolean getClickable() {
        return enabled;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        // The casts in the two methods below assume this check has already passed for other.
        return other instanceof SettingItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Rows are matched by key alone, so each key may appear in only one row.
        return key == ((SettingItem) other).key;
    }

    @Override
    public boolean hasTheSameContentAs(DiffItem other) {
        // Title, detail and enabled are the content, and a change in any of them counts as a
        // change.
        SettingItem item = (SettingItem) other;
        return Objects.equals(title, item.title) && Objects.equals(detail, item.detail) && enabled == item.enabled;
    }
}

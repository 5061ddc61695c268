package unnamed;

import java.util.List;

/**
 * A titled group of settings rows; SettingFragment turns each into a SeparatorSection.
 */
public final class SettingSection {
    public final String title;
    /**
     * The wildcard lets a list of only SettingItem or only SwitchItem be passed as it is.
     */
    public final List<? extends SettingEntry> items;

    public SettingSection(String title, List<? extends SettingEntry> items) {
        this.title = title;
        this.items = items;
    }
}

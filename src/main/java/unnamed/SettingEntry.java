package unnamed;

/**
 * A row of the settings list: a text row (SettingItem) or a switch row (SwitchItem).
 */
public interface SettingEntry extends ClickableDiffItem {
}

package unnamed;

/**
 * Marks the component that injects SettingFragment.
 */
public interface SettingsComponent {
}

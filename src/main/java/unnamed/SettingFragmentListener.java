package unnamed;

/**
 * The activity that hosts SettingFragment; settings actions such as sharing go through it.
 */
public interface SettingFragmentListener {
}

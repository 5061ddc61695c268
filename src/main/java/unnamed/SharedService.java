package unnamed;

/**
 * A singleton that MainActivity and SettingFragment request from the component; neither keeps
 * it.
 */
public final class SharedService {
}

package unnamed;

/**
 * The activity that hosts QuanziFragment; it shares through the host's WeChat API.
 */
public interface ActivityHost {
}

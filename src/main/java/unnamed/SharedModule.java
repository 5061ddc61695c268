package unnamed;

/**
 * The module that provides SharedService; it keeps no state.
 */
public final class SharedModule {
}

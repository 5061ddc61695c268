package unnamed;

/**
 * Shared singleton. Its text form is "Active".
 */
public final class ActiveState implements a00 {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}

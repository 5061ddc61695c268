package unnamed;

/**
 * The system share sheet, for when there is no WeChat API.
 */
public final class ShareTarget_Companion extends TypeUtil {
    /**
     * This is the single instance, and the private constructor allows no others.
     */
    public static final ShareTarget_Companion INSTANCE = new ShareTarget_Companion();

    private ShareTarget_Companion() {
    }
}

package unnamed;

/**
 * Where a share goes: through WeChat (WeChatShareHelper) or the system share sheet
 * (ShareTarget_Companion).
 */
public abstract class TypeUtil {
    /**
     * The constructor is package-private, so only classes in this package can extend this one.
     */
    TypeUtil() {
    }
}

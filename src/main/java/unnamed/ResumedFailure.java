/*
 * Completion state that carries a handled flag and a throwable, plus a volatile int. The int
 * field's offset is looked up once through Unsafe when the class initializes.
 */
package unnamed;

public final class ResumedFailure extends CompletionState {
    public static final long resumedOffset;

    private volatile int _resumed$volatile;

    static {
        try {
            resumedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ResumedFailure.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable e) {
            // A failed lookup is rethrown unchecked, so class initialization fails with that
            // throwable.
            throw sneakyThrow(e);
        }
    }

    public ResumedFailure(boolean handled, Throwable th) {
        super(handled, th);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

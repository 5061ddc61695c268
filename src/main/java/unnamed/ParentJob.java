package unnamed;

/**
 * A Disposable that also exposes a parent handle and exception handling.
 */
public interface ParentJob extends Disposable {
    boolean handlesException(Throwable th);

    ParentJobHandle getParent();
}

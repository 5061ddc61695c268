/*
 * Unchecked exception that carries a message and the throwable that caused it.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}

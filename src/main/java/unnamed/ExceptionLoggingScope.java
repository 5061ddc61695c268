/*
 * A scope that passes every exception, together with its context, to
 * MessageUtils.handleCoroutineException and always returns true.
 */
package unnamed;

public class ExceptionLoggingScope extends ExceptionScopeBase {
    public ExceptionLoggingScope(CoroutineContext context, boolean active) {
        super(context, active);
    }

    @Override
    public final boolean handleException(Throwable exception) {
        MessageUtils.handleCoroutineException(this.context, exception);
        return true;
    }
}

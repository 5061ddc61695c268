/*
 * Provides static helpers that each build a message and throw one specific exception, so a call
 * site raises an error in a single call; none of them returns normally. The same class also serves
 * as a scope and hint callback. The kind byte picks the scope handler in run, and both accept
 * methods pass their arguments straight to HintUtils.
 */
package unnamed;

import com.amap.api.services.core.AMapException;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import io.sentry.util.HintUtils;
import io.sentry.util.TracingUtils;

import java.net.ProtocolException;

public final class ExceptionThrower implements ScopeCallback, HintUtils.SentryHintFallback, HintUtils.SentryConsumer {
    public final byte kind;

    public ExceptionThrower(byte kind) {
        this.kind = kind;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The message lists the factor, the source object and both sizes. For example, factor 0.5 from
     * 100x80 to 50x40 ends with "source: [100x80], target: [50x40]".
     */
    public static void throwScaleFactorError(float factor, Object source, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        throw new IllegalArgumentException("Cannot scale with factor: " + factor + " from: " + source + ", source: ["
                + sourceWidth + "x" + sourceHeight + "], target: [" + targetWidth + "x" + targetHeight + "]");
    }

    /**
     * The message is the prefix with the index appended, e.g. ("Bad index: ", 3) gives "Bad index:
     * 3".
     */
    public static void throwIllegalArgumentWithIndex(int index, String prefix) {
        String message = new StringBuilder(prefix).append(index).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends to the caller's own builder, so that StringBuilder is left changed even though the
     * method throws.
     */
    public static void throwIllegalStateWithBuilder(Object value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwCalrizoException(String message) throws com.calrizo.c.q.a.s {
        throw new com.calrizo.c.q.a.s(message);
    }

    /**
     * Values are appended with no separator, so the prefix and values must carry their own
     * spacing.
     */
    public static void throwIllegalStateWithValues(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Always uses the fixed error code 2, together with the given message and detail.
     */
    public static void throwAMapException(String message, String detail) throws AMapException {
        throw new AMapException(message, 2, detail);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Changes the caller's builder in the same way as throwIllegalStateWithBuilder, then throws
     * IndexOutOfBoundsException.
     */
    public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwRuntimeFromCause(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgumentWithParts(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * ProtocolException is checked, so callers must declare or catch it.
     */
    public static void throwProtocolException(String message) throws ProtocolException {
        throw new ProtocolException(message);
    }

    @Override
    public void accept(Object value) {
        HintUtils.d(value);
    }

    @Override
    public void run(IScope scope) {
        // Kind 9 hands the scope to SessionCaptureStrategy; every other kind goes to TracingUtils.
        switch (kind) {
            case 9:
                SessionCaptureStrategy.f(scope);
                return;
            default:
                TracingUtils.f(scope);
                return;
        }
    }

    @Override
    public void accept(Object value, Class type) {
        HintUtils.c(value, type);
    }
}

/*
 * Failed channel result carrying the closing Throwable, which may be null. Two instances are equal
 * when their causes are equal or both null, and hashCode is the cause's hash or 0 for none.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ChannelResult;

public final class ClosedCause extends ChannelResult.Failed {

    public final Throwable cause;

    public ClosedCause(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + this.cause + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClosedCause && Intrinsics.areEqual(cause, ((ClosedCause) other).cause);
    }

    @Override
    public int hashCode() {
        Throwable cause = this.cause;
        int result = cause != null ? cause.hashCode() : 0;
        return result;
    }
}

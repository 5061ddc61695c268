package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * A DisposableHandle that also exposes a parent handle and exception handling.
 */
public interface ParentJob extends DisposableHandle {
    boolean handlesException(Throwable th);

    Job getParent();
}

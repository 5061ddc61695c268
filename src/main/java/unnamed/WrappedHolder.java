package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class WrappedHolder implements Incomplete {
    public final NodeList wrapped;

    public WrappedHolder(NodeList configSource) {
        this.wrapped = configSource;
    }

    @Override
    public final NodeList getList() {
        return wrapped;
    }

    @Override
    public final boolean isActive() {
        // Always inactive; the wrapped source is reachable only through getList.
        return false;
    }
}

package unnamed;

import android.content.Context;

/**
 * Holds the application context that the singleton component's bindings are built from.
 */
public final class ContextModule {
    /**
     * This is the application itself, so it lives as long as the component.
     */
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}

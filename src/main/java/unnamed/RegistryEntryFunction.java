/*
 * Turns a lifecycle registry and its owner into a one-argument function over map entries that
 * calls LifecycleRegistry.b or LifecycleRegistry.c depending on kind.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RegistryEntryFunction implements Function1 {

    public final byte kind;
    public final LifecycleRegistry lifecycleRegistry;
    public final LifecycleOwner lifecycleOwner;

    public RegistryEntryFunction(LifecycleRegistry lifecycleRegistry, LifecycleOwner lifecycleOwner, byte kind) {
        this.kind = kind;
        this.lifecycleRegistry = lifecycleRegistry;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object p1) {
        byte kind = this.kind;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        // Throws ClassCastException unless the argument is a Map.Entry.
        Map.Entry entry = (Map.Entry)p1;
        switch (kind) {
            case 0:
                return LifecycleRegistry.b(lifecycleRegistry, lifecycleOwner, entry);
            // Kind 0 picks b; any other kind picks c, with the same registry, owner and entry.
            default:
                return LifecycleRegistry.c(lifecycleRegistry, lifecycleOwner, entry);
        }
    }

}

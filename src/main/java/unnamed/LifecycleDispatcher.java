/*
 * Routes lifecycle events to one of two handlers chosen by kind. The stored pair, the owner and
 * the event are passed through unchanged.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final byte kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 forwards to LifecycleController with a CoroutineJob, and every other kind goes to
        // MenuHostHelper. first and second must match the casts for their kind, or a
        // ClassCastException is thrown.
        switch (kind) {
            case 0:
                LifecycleController controller = (LifecycleController) first;
                LifecycleController.a(controller, (CoroutineJob) second, owner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) first, (MenuProvider) second, owner, event);
                return;
        }
    }

    public LifecycleDispatcher(Object first, Object second, byte kind) {

        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

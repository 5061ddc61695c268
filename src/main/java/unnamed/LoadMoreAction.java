package unnamed;

import cc.valnerio.astroweather.Event.EventFragment;
import cc.valnerio.astroweather.Event.EventModel;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The list's "load more" tap: the next page starts at the last event shown.
 */
public final class LoadMoreAction implements Function0 {
    public final WeakReference<EventFragment> fragmentRef;
    /**
     * Taken when the row was built, so the next page starts at the last event shown then, not at
     * the time of the tap.
     */
    public final EventModel lastEvent;

    public LoadMoreAction(WeakReference<EventFragment> fragmentRef, EventModel lastEvent) {
        this.fragmentRef = fragmentRef;
        this.lastEvent = lastEvent;
    }

    @Override
    public final Object invoke() {
        // A fragment that is gone loads nothing.
        EventFragment fragment = fragmentRef.get();
        // A fragment that is gone loads nothing.
        if (fragment != null) {
            fragment.fetchEvents(lastEvent.getDate(), false);
        }
        return Unit.INSTANCE;
    }
}

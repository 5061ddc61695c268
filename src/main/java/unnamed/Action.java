package unnamed;

import cc.valnerio.astroweather.Event.EventFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * EventFragment's native-ad callbacks with no arguments: kind 0 a failed request, kind 1 an ad
 * that failed to render, kind 2 an ad the user closed.
 */
public final class Action implements Function0 {
    public final EventFragment fragment;
    public final byte kind;

    /**
     * The kind picks which callback this instance stands for.
     */
    public Action(EventFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 2, and any other non-zero kind, share the default branch.
        switch (kind) {
            case 0:
                // Nothing is pending, so the next refresh asks again at once.
                fragment.requesting = false;
                break;
            default:
                // The ad can't be shown any more: release the ads and draw the list without them.
                fragment.clearAds(true);
                break;
        }
        // Function0 has to return a value, so it returns Unit.
        return Unit.INSTANCE;
    }
}

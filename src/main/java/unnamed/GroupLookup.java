package unnamed;

import cc.valnerio.astroweather.Astroweather.PolarscopeFragment;
import cc.valnerio.astroweather.Event.EventFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks: kind 3 runs the action of the event menu entry picked by index, kind 6
 * takes the native ads EventFragment asked for, kind 13 takes the polarscope picked by index.
 */
public final class GroupLookup implements Function1 {
    public final Object target;
    public final byte kind;

    public GroupLookup(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any other kind does nothing and still returns Unit.
        switch (kind) {
            case 3:
                // The entries are (label, action) pairs in the order the dialog lists them.
                ((Function0) ((Pair) ((List) target).get((Integer) arg)).getSecond()).invoke();
                break;
            case 6: {
                EventFragment fragment = (EventFragment) target;
                // The request is marked finished before the list is rebuilt with the ads.
                fragment.requesting = false;
                // Shown until loadNativeAd finds them ten minutes old.
                fragment.loadPending = true;
                // The cast to ArrayList is unchecked; the elements are not tested here.
                fragment.nativeAds = (ArrayList) arg;
                fragment.refreshList(false);
                break;
            }
            case 13:
                // A static field, so the choice is shared by every PolarscopeFragment and outlives
                // this one.
                PolarscopeFragment.selectedPolarscope = (Integer) arg;
                ((PolarscopeFragment) target).updatePolarscopeView();
                break;
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callbacks that hold their screen only weakly; kind picks the callback. Kind 1 gives
 * the location picker's visible map bounds, which the place search is limited to (null once the
 * picker is gone). Kind 0 is AboutFragment's (issue 12).
 */
public final class SuggestionCallback implements Function0 {
    public final WeakReference ref;
    public final byte kind;

    public SuggestionCallback(WeakReference ref, byte kind) {
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return VisibleBoundsLoaderKt.visibleBounds(this.ref);
            default:
                return null;
        }
    }
}

/*
 * Holds the state of a suspended riset calculation for a SolarSystemRisetFragment. When resumed,
 * it stores the result, sets the top bit of label, and calls the fragment's calculateRiset again
 * with itself as the continuation.
 */
package cc.valnerio.astroweather.Riset;

import unnamed.CoroutineContinuation;

public final class RisetContinuation extends CoroutineContinuation {
    double longitude;
    double latitude;
    double altitude;
    Object first;
    Object second;
    int label;
    Object result;

    final SolarSystemRisetFragment fragment;

    public RisetContinuation(SolarSystemRisetFragment fragment, CoroutineContinuation completion) {
        super(completion);

        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only bit 31 and leaves the lower bits of label
        // unchanged.
        this.label |= -2147483648;
        return this.fragment.calculateRiset(0.0D, 0.0D, 0.0D, this, null);
    }
}

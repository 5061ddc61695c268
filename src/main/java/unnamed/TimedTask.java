package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Astroweather.PolarscopeFragment;
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment;

import java.util.TimerTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Timer task whose kind selects the work. Target must match that kind's cast.
 * <p>
 * The AMap NearbySearch upload task (any other kind) is left to the served search SDK, which runs
 * its own; its worker's state is private to it.
 */
public final class TimedTask extends TimerTask {
    public final byte kind;
    public final Object target;

    public TimedTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        // The fragment cases only start a coroutine in the fragment's lifecycle scope, so the real
        // work runs there rather than on the timer thread.
        switch (kind) {
            case 0: {
                PolarscopeFragment polarscopeFragment = (PolarscopeFragment) target;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(polarscopeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> PolarscopeFragmentUpdateKt.polarscopeFragmentUpdate(polarscopeFragment, (Continuation) continuation));
                return;
            }
            case 1: {
                SatelliteAnimationImageFragment satelliteAnimationImageFragment = (SatelliteAnimationImageFragment) target;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(satelliteAnimationImageFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AnimationFrameAdvancerKt.animationFrameAdvancer(satelliteAnimationImageFragment, (Continuation) continuation));
                return;
            }
        }
    }
}

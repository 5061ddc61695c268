package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Astroweather.PolarscopeFragment;
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment;

import com.amap.api.services.nearby.UploadInfoCallback;

import java.util.TimerTask;

/**
 * Timer task whose kind selects the work. Target must match that kind's cast.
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
            case 0:
                PolarscopeFragment polarscopeFragment = (PolarscopeFragment) target;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(polarscopeFragment), null, null, new PolarscopeFragmentUpdate(polarscopeFragment, null), 3);
                return;
            case 1:
                SatelliteAnimationImageFragment satelliteAnimationImageFragment = (SatelliteAnimationImageFragment) target;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(satelliteAnimationImageFragment), null, null, new AnimationFrameAdvancer(satelliteAnimationImageFragment, null), 3);
                return;
            default:
                NearbySearchWorker worker = (NearbySearchWorker) target;
                Handler handler = worker.handler;
                try {
                    UploadInfoCallback uploadInfoCallback = worker.uploadInfoCallback;
                    // With no callback registered the tick does nothing and sends no message.
                    if (uploadInfoCallback != null) {
                        int resultCode = worker.uploadNearbyInfo(uploadInfoCallback.OnUploadInfoCallback());
                        Message message = handler.obtainMessage();
                        message.arg1 = 10;
                        message.obj = worker.messagePayload;
                        // The upload result code travels as what, alongside the payload in obj.
                        message.what = resultCode;
                        handler.sendMessage(message);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    DistanceUtil.reportException(th, "NearbySearch", "UpdateDataTask");
                    return;
                }
        }
    }
}

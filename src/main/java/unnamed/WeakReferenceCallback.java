package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import cc.valnerio.astroweather.MainActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog actions that reach MainActivity through a weak reference, by kind: 2 asks for the
 * location permission (the forecast tab's prompt). Nothing happens once the activity is gone.
 */
public final class WeakReferenceCallback implements Function0<Unit> {
    public final WeakReference<MainActivity> reference;
    public final byte kind;

    public WeakReferenceCallback(WeakReference<MainActivity> reference, byte kind) {
        this.reference = reference;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        MainActivity activity = reference.get();
        // Other kinds do nothing. Fine and coarse location are asked for together, and request
        // code 0 identifies this answer when it comes back.
        if (activity != null && kind == 2) {
            // MainActivity's onRequestPermissionsResult stores the answer and refreshes the tab.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
        return Unit.INSTANCE;
    }
}

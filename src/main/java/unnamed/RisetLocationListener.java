package unnamed;

import android.location.Location;
import android.location.LocationListener;

import androidx.annotation.NonNull;

import cc.valnerio.astroweather.Riset.RisetFragment;

import java.util.List;

/**
 * Waits for the first fix of the providers RisetFragment asked, when it had no last known
 * location, and starts the calculation there.
 */
public final class RisetLocationListener implements LocationListener {
    public final RisetFragment<?> fragment;
    /**
     * The fragment's requestId when the updates were asked; a later request makes this listener's
     * fixes stale.
     */
    public final long requestId;
    public final List<String> availableProviders;

    public RisetLocationListener(RisetFragment<?> fragment, long requestId, List<String> availableProviders) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.availableProviders = availableProviders;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Removed before the request check, so a stale listener also stops receiving fixes.
        fragment.locationManager.removeUpdates(this);
        // A newer request owns the fragment's state; this fix is dropped.
        if (fragment.requestId != requestId) return;
        // Cleared only for the current request, so a newer request's listener stays set.
        fragment.locationListener = null;
        fragment.startCalculation(location.getLongitude(), location.getLatitude(), location.getAltitude());
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        // Each disabled provider is taken off this listener's own list.
        availableProviders.remove(provider);
        // With every asked provider switched off no fix will come.
        if (availableProviders.isEmpty() && fragment.requestId == requestId) {
            fragment.locationManager.removeUpdates(this);
            fragment.locationListener = null;
            fragment.showLocationError();
        }
    }
}

package unnamed;

import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$Location;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A chosen place suggestion: the picker's map moves to it and the naming dialog opens with the
 * place's name filled in. Nothing happens once the picker is gone.
 */
public final class SuggestionSelectedCallback implements Function1 {
    public final WeakReference activityRef;
    public final byte kind;

    public SuggestionSelectedCallback(WeakReference activityRef, byte kind) {
        this.activityRef = activityRef;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast assumes callers pass only this suggestion type.
        LocationSuggestionAdapter$Location location = (LocationSuggestionAdapter$Location) obj;
        LocationPickerActivity activity = (LocationPickerActivity) this.activityRef.get();
        if (activity != null) {
            // Latitude goes first, as LatLng expects.
            LatLng latLng = new LatLng(location.getLat(), location.getLon());
            // The camera moves before the dialog opens, so the chosen place is centred beneath it.
            // Only the centre changes and the zoom stays.
            activity.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            activity.showNameDialog(latLng, location.getName());
        }
        return Unit.INSTANCE;
    }
}

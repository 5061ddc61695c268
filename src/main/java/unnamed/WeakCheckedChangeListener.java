/*
 * Forwards a check change to an object held only weakly, so the listener does not keep it alive.
 * Type 0 refreshes passes in the satellite activity, and other types store the flag in the widget
 * adapter.
 */
package unnamed;

import android.widget.CompoundButton;

import cc.valnerio.astroweather.Satellite.SatellitePassesActivity;
import cc.valnerio.astroweather.widget.WidgetSpacecraftListAdapter;

import java.lang.ref.WeakReference;

public final class WeakCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final WeakReference reference;
  public final byte type;
  
  public WeakCheckedChangeListener(WeakReference reference, byte type) {
    this.type = type;
    this.reference = reference;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    switch (type) {
        case 0:
       int defaultValue = SatellitePassesActivity.DEFAULT_VALUE;
       // getClass() makes a null button throw NullPointerException; a cleared reference then turns
       // the change into a no-op.
       button.getClass();
       SatellitePassesActivity activity = (SatellitePassesActivity)reference.get();
       if (activity != null) {
           activity.refreshPasses(checked);
       }
        break;
        default:
                // Same null check; the flag is then stored only while the adapter is still
                // reachable.
                button.getClass();
                WidgetSpacecraftListAdapter adapter = (WidgetSpacecraftListAdapter)reference.get();
                if(adapter!=null) {
                  adapter.observablePassesEnabled = checked;
                }
            
    }
        
    }
    
}

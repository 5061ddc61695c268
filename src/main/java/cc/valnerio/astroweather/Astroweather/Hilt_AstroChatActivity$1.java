/*
 * Registered by the base activity's constructor, this listener performs field injection when a
 * context first becomes available. It sets the activity's shared injected flag, gets the activity
 * component, and assigns the settings field from the singleton component's provider.
 */
package cc.valnerio.astroweather.Astroweather;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.SettingsBundle;

/*package*/ class Hilt_AstroChatActivity$1 implements OnContextAvailableListener {
  public Hilt_AstroChatActivity$1(Hilt_AstroChatActivity activity) {
    this.activity = activity;
  }

  // Injects the activity's dependencies once, when its context becomes available.
  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag is shared with the activity, so a second context-available callback on the
    // same instance does not inject again.
    if (!activity.injected) {
      activity.injected = true;
      AstroChatActivity_GeneratedInjector component =
          (AstroChatActivity_GeneratedInjector) activity.generatedComponent();
      ((AstroChatActivity) activity).settingsManager =
          (SettingsBundle) ((ActivityComponentImpl) component).singletonComponent.settingsManagerProvider
              .get();
    }
  }

  public final Hilt_AstroChatActivity activity;
}

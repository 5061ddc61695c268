/*
 * Abstract base activity that owns the dependency-injection component for the chat activity and
 * ties it to the activity lifecycle. The constructor registers the injection listener. The
 * component manager is built lazily the first time it is requested, and view models are created
 * through the Hilt activity factory. onCreate binds the saved-state holder only when the
 * application is itself a component manager, and onDestroy clears that holder.
 */
package cc.valnerio.astroweather.Astroweather;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AstroChatActivity extends AppCompatActivity implements
        GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by the context-available listener, so injection runs at most once per instance.
   */
  public boolean injected = false;

  public Hilt_AstroChatActivity() {
    super();
    // The listener is registered in the constructor, before any lifecycle callback, so injection
    // is done by the time onCreate runs.
    addOnContextAvailableListener(new Hilt_AstroChatActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder viewModelHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getApplication() instanceof GeneratedComponentManager) {
        viewModelHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a valid holder is
        // left as it is.
        if (viewModelHolder.isInvalid()) {
          viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
      }
  }

  @Override
  public void onDestroy() {
      super.onDestroy();
      // Stays null when onCreate skipped binding because the application is not a component
      // manager.
      if (viewModelHolder != null) {
        viewModelHolder.clear();
      }
  }
}

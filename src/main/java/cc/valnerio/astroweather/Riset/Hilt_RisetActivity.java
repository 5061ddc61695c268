package cc.valnerio.astroweather.Riset;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import unnamed.GeneratedComponent;
import unnamed.HiltViewModelFactories;
import unnamed.RisetActivity_GeneratedInjector;

/**
 * Base class for RisetActivity. The listener casts this to RisetActivity, so any other subclass
 * fails at construction.
 */
public abstract class Hilt_RisetActivity extends AppCompatActivity implements GeneratedComponent {
    public boolean injected = false;

    public Hilt_RisetActivity() {
        final RisetActivity that = (RisetActivity) this;

        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public final void onContextAvailable(Context context) {
                        // The injected flag makes the listener act only once, even if a context
                        // becomes available again.
                        if (that.injected) {
                            return;
                        }
                        that.injected = true;
                        ((RisetActivity_GeneratedInjector) ((GeneratedComponent) that).generatedComponent()).getClass();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking creates the manager once. The volatile field lets other threads see
     * it only after it is fully built.
     */
    public final ActivityComponentManager componentManager() {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().d();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().a();
    }
}

/*
 * Fills SplashAdActivity's settings bundle from the application-level component when the
 * activity's context becomes available. The injected flag means only the first callback assigns
 * it; Hilt_SplashAdActivity registers this listener in its constructor.
 */
package cc.valnerio.astroweather.Other;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.SettingsBundle;
import unnamed.SplashAdOwner;

class Hilt_SplashAdActivity$1 implements OnContextAvailableListener {

    public final SplashAdActivity activity;


    public Hilt_SplashAdActivity$1(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SplashAdActivity activity = this.activity;
        // After the first injection, later context callbacks do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) (SplashAdOwner) activity.generatedComponent();
            activity.settingsManager = (SettingsBundle) component.singletonComponent.settingsManagerProvider.get();
        }
    }

}

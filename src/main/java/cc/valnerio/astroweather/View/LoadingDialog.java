/*
 * Dialog that shows only the inflated loading layout and can be dismissed without crashing once
 * its activity is gone or saving state.
 */
package cc.valnerio.astroweather.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.valnerio.astroweather.Base.BaseDialog;
import cc.valnerio.astroweather.R;

public final class LoadingDialog extends BaseDialog {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    /**
     * Dismisses only while attached to an activity that is not finishing and while the dialog is
     * not already being removed. It uses the state-loss variant so it can run after the activity
     * has saved its state.
     */
    public final void dismissSafely() {
        Activity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }
}

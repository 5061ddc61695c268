/*
 * Lets a DialogFragment subclass build its content from the inflater and container alone. The
 * framework's three-argument onCreateView forwards to the abstract two-argument one and drops the
 * saved state.
 */
package cc.valnerio.astroweather.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose subclass only supplies its content view.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}

/*
 * Lists satellites in a RecyclerView and opens a detail screen for a chosen one. SatelliteAdapter
 * reports clicks back to this fragment as its Listener. didClickSatellite shows a loading dialog
 * and launches fetchSatelliteModel in the lifecycle scope with the choice's URL, params, name and
 * dialog. openDetail packs a name and model into arguments and pushes SatelliteDetailFragment onto
 * the activity's current NavigationFragment. satelliteSource and pendingName are injected by
 * Hilt_SatelliteFragment.
 */
package cc.valnerio.astroweather.Satellite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteAdapter;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;
import cc.valnerio.astroweather.Satellite.Model.SatelliteModel;
import cc.valnerio.astroweather.View.LoadingDialog;

import java.util.HashMap;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ForecastApi;
import unnamed.LoadingDialogs;
import unnamed.SatelliteFetcherKt;

public final class SatelliteFragment extends Hilt_SatelliteFragment implements SatelliteAdapter.Listener {
    public SatelliteAdapter adapter;

    /**
     * Injected from requestLangProvider; nothing in this class reads it.
     */
    public String pendingName;

    public ForecastApi satelliteSource;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_satellite, container, false);
        RecyclerView listView = view.findViewById(R.id.satellite_list_view);
        // getContext returns the component-aware wrapper from the Hilt base, and the layout
        // manager is built over that wrapper.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = Objects.requireNonNull(requireContext());
        this.adapter = new SatelliteAdapter(context);
        this.adapter.setListener(this);
        listView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the adapter from calling back into a destroyed fragment.
        if (this.adapter != null) {
            this.adapter.setListener(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getString(R.string.title_satellite);
        setTitleText(title);
    }

    @Override
    public final void didClickSatellite(String name, SatelliteChoice choice) {
        // Null checks that throw NullPointerException when the adapter passes null.
        name.getClass();
        choice.getClass();
        String url = choice.getUrl();
        HashMap<String, String> params = choice.getParams();
        AppCompatActivity activity;
        if (getActivity() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getActivity();
        } else {
            activity = null;
        }
        // Without an AppCompatActivity, or when no dialog can be shown, the click is ignored and
        // no fetch starts.
        if (activity == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialogs.showLoadingDialog(activity);
        if (dialog == null) {
            return;
        }
        // The fetch runs in the lifecycle scope, so it is cancelled when this fragment's lifecycle
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SatelliteFetcherKt.fetchSatelliteModel(this, params, url, name, dialog, (Continuation) continuation));
    }

    /**
     * Does nothing unless the host is MainActivity and its currentFragment is a
     * NavigationFragment.
     */
    public final void openDetail(String name, SatelliteModel model) {
        Fragment fragment;
        MainActivity activity;
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        SatelliteDetailFragment satelliteDetailFragment = new SatelliteDetailFragment();
        Bundle args = new Bundle();
        // The keys "model" and "name" match what SatelliteDetailFragment.onCreate reads.
        args.putSerializable("model", model);
        args.putString("name", name);
        satelliteDetailFragment.setArguments(args);
        Fragment f = activity.currentFragment;
        if (!(f instanceof NavigationFragment)) {
            fragment = null;
        } else {
            fragment = f;
        }
        if (fragment == null) {
            return;
        }
        ((NavigationFragment) fragment).pushFragment(satelliteDetailFragment);
    }
}

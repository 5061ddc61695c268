/*
 * Builds the about screen. It inflates a list, fills it with an AboutAdapter holding three
 * header/info sections plus the ICPC text row, and sets the screen title once the view exists.
 */
package cc.valnerio.astroweather.Setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import unnamed.SuggestionCallback;

public final class AboutFragment extends NavigationFragment.SubFragment {


    public AboutFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each pair holds a resolved header string and a list of string resource ids, and the
        // adapter shows one row per id.
        List labels = CollectionsKt.listOf(new Pair[]{
                new Pair(this.getResources().getString(R.string.setting_about_7timer_header), CollectionsKt.listOf(R.string.setting_about_7timer_info)),
                new Pair(this.getResources().getString(R.string.setting_about_riset_header), CollectionsKt.listOf(R.string.setting_about_riset_info)),
                new Pair(this.getResources().getString(R.string.setting_about_translators), CollectionsKt.listOf(R.string.setting_about_translator_list))
        });
        // A non-zero id makes the adapter append the ICPC section.
        int icpcTextId = R.string.icpc_text;
        // The fragment is held through a WeakReference, so this callback does not keep it
        // reachable by itself.
        SuggestionCallback fragment = new SuggestionCallback(new WeakReference(this), (byte) 0);
        recyclerView.setAdapter(new AboutAdapter(labels, icpcTextId, fragment));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set only after super.onViewCreated has run.
        String title = getString(R.string.setting_about);
        this.setTitleText(title);
    }
}

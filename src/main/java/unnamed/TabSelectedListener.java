package unnamed;

import android.view.View;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * The forecast tab's switch between the astronomical (tab 0) and the civil forecast (tab 1). The
 * fragment is held weakly so the tab layout does not keep it alive.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final WeakReference<AstroweatherFragment> reference;

    public TabSelectedListener(WeakReference<AstroweatherFragment> reference) {
        this.reference = reference;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AstroweatherFragment fragment = reference.get();
        if (fragment == null) return;
        // Any position other than 0 shows the civil view.
        boolean astro = tab.getPosition() == 0;
        // The two views are exclusive: one is visible and the other is GONE, so it takes no space.
        fragment.astroMasterView.setVisibility(astro ? View.VISIBLE : View.GONE);
        fragment.civilMasterView.setVisibility(astro ? View.GONE : View.VISIBLE);
    }

    /**
     * Reselecting or leaving a tab needs nothing, because onTabSelected already sets both views.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

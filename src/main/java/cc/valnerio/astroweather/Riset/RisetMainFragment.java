/*
 * Navigation host for the riset screen. Each call to createSubFragment returns a new
 * SolarSystemRisetFragment as its content.
 */
package cc.valnerio.astroweather.Riset;

import androidx.annotation.NonNull;

import cc.valnerio.astroweather.Common.NavigationFragment;

/**
 * 天文関連イベントの時刻情報を表示する
 */
public final class RisetMainFragment extends NavigationFragment {

	@NonNull
	@Override
	public final NavigationFragment.SubFragment createSubFragment() {
		return new SolarSystemRisetFragment();
	}
}

/*
 * Abstract sub-fragment for event screens; EventAdapter reads the active location model through
 * getEventSource().
 */
package cc.valnerio.astroweather.Event;

import cc.valnerio.astroweather.Common.NavigationFragment;

import unnamed.FavoriteModelManager;

public abstract class BaseEventFragment extends NavigationFragment.SubFragment {

    public abstract FavoriteModelManager getEventSource();

}

/*
 * Handles the popup menu of one favorite entry. Item 0 deletes the entry at the holder's index
 * through the activity's FavoriteModelManager, then refreshes the manager's adapter, saves with
 * the settings manager and calls prepare() on the current fragment if it is a Controller. Item 1
 * asks the activity to show its rename dialog for that index. Every path returns true, even when
 * the activity is null and nothing happens.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import cc.valnerio.astroweather.Location.FavoriteAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.MainActivity;

public final class FavoriteMenuClickListener implements PopupMenu.OnMenuItemClickListener
{
    public final FavoriteAdapter adapter;
    public final ClickableDiffItem holder;
    public final FavoriteModel model;

    public FavoriteMenuClickListener(FavoriteAdapter adapter, ClickableDiffItem holder, FavoriteModel model)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        int itemId = item.getItemId();
        FavoriteAdapter adapter = this.adapter;
        ClickableDiffItem holder = this.holder;
        FavoriteModel model = this.model;

        // Item 0 removes the favorite and shifts the current selection accordingly
        if (itemId == 0)
        {
            MainActivity activity = adapter.activity;
            if (activity != null)
            {
                // The holder must be a FavoriteItem or the cast throws ClassCastException.
                // model.getClass() throws NullPointerException when model is null.
                int position = ((FavoriteItem)holder).index;
                model.getClass();
                FavoriteModelManager manager = activity.getFavoriteModelManager();
                manager.favorites.remove(position);
                int currentIndex = manager.currentIndex;
                // Example: with current index 2 and position 0 removed, the selection moves to 1
                // and still points at the same favorite. Removing the selected entry falls back to
                // index 0, and removing a later entry leaves the index unchanged.
                if (currentIndex == position)
                {
                    manager.select(0);
                }
                else if (currentIndex > position)
                {
                    manager.select(currentIndex - 1);
                }
                FavoriteAdapter managerAdapter = (FavoriteAdapter) manager.adapter;
                if (managerAdapter != null)
                {
                    managerAdapter.setFavorites(manager);
                }
                activity.getFavoriteModelManager().save(activity, activity.getSettingsManager());
                Fragment currentFragment = activity.currentFragment;
                if (currentFragment instanceof Controller)
                {
                    currentFragment.getClass();
                    ((Controller) currentFragment).prepare();
                    return true;
                }
            }
        }
        else if (item.getItemId() == 1)
        {
            MainActivity activity = adapter.activity;
            if (activity != null)
            {
                int position = ((FavoriteItem)holder).index;
                model.getClass();
                activity.showRenameDialog(position);
            }
        }
        return true;
    }
}

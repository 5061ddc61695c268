/*
 * On each long press of a favourite row, builds and shows a two-entry popup. The picked entry goes
 * to a FavoriteMenuClickListener made with the same adapter, item and model.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import cc.valnerio.astroweather.Location.FavoriteAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;

/**
 * Long-pressing a saved favourite offers delete (item 0) and rename (item 1).
 */
public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final FavoriteAdapter adapter;
    public final ClickableDiffItem item;
    public final FavoriteModel model;

    public FavoriteLongClickListener(FavoriteAdapter adapter, ClickableDiffItem item, FavoriteModel model) {
        this.adapter = adapter;
        this.item = item;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        // The ids 0 and 1 are the only key the two entries carry to the listener, and the order
        // arguments keep delete above rename.
        menu.getMenu().add(Menu.NONE, 0, 0, R.string.common_delete);
        menu.getMenu().add(Menu.NONE, 1, 1, R.string.common_rename);
        menu.setOnMenuItemClickListener(new FavoriteMenuClickListener(this.adapter, this.item, this.model));
        menu.show();
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}

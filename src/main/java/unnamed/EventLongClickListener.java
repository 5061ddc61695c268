/*
 * Long-press handler for an event row: it opens a popup menu anchored at the pressed view with a
 * single copy entry, and hands menu clicks to an EventMenuClickListener that carries the same
 * adapter and event.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import cc.valnerio.astroweather.Event.EventAdapter;
import cc.valnerio.astroweather.Event.EventModel;
import cc.valnerio.astroweather.R;

public final class EventLongClickListener implements View.OnLongClickListener {
    public final EventAdapter adapter;
    public final EventModel event;

    public EventLongClickListener(EventAdapter adapter, EventModel model) {
        this.adapter = adapter;
        this.event = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        // Group, item id and order are all 0, so the copy entry is the only item and has id 0.
        popupMenu.getMenu().add(0, 0, 0, R.string.common_copy);
        popupMenu.setOnMenuItemClickListener(new EventMenuClickListener(this.adapter, this.event));
        popupMenu.show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}

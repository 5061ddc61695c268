package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import cc.valnerio.astroweather.Event.EventAdapter;
import cc.valnerio.astroweather.Event.EventModel;

/**
 * The event row's long-press menu: "Copy" (id 0) puts the text the row shows on the clipboard.
 */
public final class EventMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final EventAdapter adapter;
    public final EventModel event;

    public EventMenuClickListener(EventAdapter adapter, EventModel event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves any other item id to the next handler.
        if (item.getItemId() != 0) return false;
        // The activity is held weakly. If it is gone, the copy is skipped, but the item still
        // counts as handled.
        Context context = adapter.activityRef.get();
        if (context != null) {
            // An untitled row shows its description; a titled one its title and details.
            String text = event.title == null ? event.description
                    : event.details == null ? event.title : event.title + "\n" + event.details;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries no label, only the row's text.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        return true;
    }
}

package unnamed;

import cc.valnerio.astroweather.Event.EventModel;

import java.util.Objects;

/**
 * An event row of EventAdapter. The id names the event; the shown fields decide whether the row
 * is redrawn.
 */
public final class EventItem implements ClickableDiffItem {
    public final EventModel event;

    public EventItem(EventModel event) {
        this.event = event;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof EventItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Objects.equals lets two events without an id count as the same item.
        return Objects.equals(event.id, ((EventItem) other).event.id);
    }

    @Override
    public boolean hasTheSameContentAs(DiffItem other) {
        // This cast holds because isTheSameTypeAs is always asked first.
        return event.contentEquals(((EventItem) other).event);
    }
}

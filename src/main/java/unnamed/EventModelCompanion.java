package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * EventModel's companion: kotlinx.serialization finds the serializer of List<EventModel> through
 * it when Retrofit decodes the event history.
 */
public final class EventModelCompanion {
    public final KSerializer serializer() {
        // This always returns the same instance, so its descriptor is built once.
        return EventModelSerializer.INSTANCE;
    }
}

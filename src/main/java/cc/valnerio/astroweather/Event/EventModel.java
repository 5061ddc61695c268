/*
 * Holds one event as a serializable record, with a bitmask constructor, a writeSelf encoder and a
 * content comparison. The constructor's bits 1, 2, 4, 8, 16 and 32 match writeSelf's element
 * indices 0 to 5 in field order, so both must change together if a field is added or reordered.
 * getDate turns the stored seconds into a Date, and contentEquals compares every field except id.
 */
package cc.valnerio.astroweather.Event;

import java.io.Serializable;
import java.util.Date;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.EventModelCompanion;

@kotlinx.serialization.Serializable
public final class EventModel implements Serializable {
    // region PROPERTIES
    public String description;
    /**
     * Stored in seconds, not milliseconds; getDate scales it.
     */
    private final long secondsSinceEpoch;
    public String title;
    public String details;
    public String url;
    public String id;
    // endregion

    public final Date getDate() {
        // Seconds times 1000 gives the milliseconds Date expects, e.g. 60 becomes 60000.
        return new Date(this.secondsSinceEpoch * 1000L);
    }

    /**
     * Each set bit in seen keeps the matching argument and each clear bit stores the default; for
     * example, seen = 5 (bits 1 and 4) keeps description and title, leaves details, url and id
     * null, and sets secondsSinceEpoch to 0.
     */
    public EventModel(int seen, String description, long secondsSinceEpoch, String title, String details, String url, String id) {
        if ((seen & 1) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }

        if ((seen & 2) == 0) {
            this.secondsSinceEpoch = 0L;
        } else {
            this.secondsSinceEpoch = secondsSinceEpoch;
        }

        if ((seen & 4) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }

        if ((seen & 8) == 0) {
            this.details = null;
        } else {
            this.details = details;
        }

        if ((seen & 16) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }

        if ((seen & 32) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
    }

    /**
     * A field is written only when it differs from its default (null or 0L) or the encoder asks
     * for defaults, so a decoder must treat missing elements as those defaults.
     */
    public static final void writeSelf(EventModel model, CompositeEncoder output, SerialDescriptor descriptor) {
        if (output.shouldEncodeElementDefault(descriptor, 0) || model.description != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, model.description);
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || model.secondsSinceEpoch != 0L) {
            output.encodeLongElement(descriptor, 1, model.secondsSinceEpoch);
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || model.title != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, model.title);
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || model.details != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, model.details);
        }

        if (output.shouldEncodeElementDefault(descriptor, 4) || model.url != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, model.url);
        }

        if (output.shouldEncodeElementDefault(descriptor, 5) || model.id != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, model.id);
        }

    }

    public static final EventModelCompanion Companion = new EventModelCompanion();

    /**
     * Null fields count as equal only to null; id is not compared, so two events with different
     * ids but the same content match.
     */
    public final boolean contentEquals(EventModel other) {
        return ((this.description == null && other.description == null) || (this.description != null && this.description.equals(other.description)))
                && ((this.title == null && other.title == null) || (this.title != null && this.title.equals(other.title)))
                && ((this.details == null && other.details == null) || (this.details != null && this.details.equals(other.details)))
                && ((this.url == null && other.url == null) || (this.url != null && this.url.equals(other.url)))
                && (this.secondsSinceEpoch == other.secondsSinceEpoch);
    }
}

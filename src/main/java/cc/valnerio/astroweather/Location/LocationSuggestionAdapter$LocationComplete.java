/*
 * Wraps a list of suggested locations so that kotlinx.serialization can encode and decode it. The
 * serialization constructor takes a bitmask of the fields that were read and fails when the
 * locations field is missing. write$Self$app encodes the list as element 0 with the child
 * serializer, which is built lazily in the single slot of $childSerializers. The plain constructor
 * and getLocations are for ordinary code.
 */
package cc.valnerio.astroweather.Location;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import unnamed.LocationCompleteCompanion;
import unnamed.LocationCompleteSerializer;
import unnamed.LocationSerializerHolder;
import unnamed.ServiceFactory;

@kotlinx.serialization.Serializable
public final class LocationSuggestionAdapter$LocationComplete implements Serializable {
    public static final LocationCompleteCompanion Companion = new LocationCompleteCompanion();
    /**
     * Holds one lazy entry per field. PUBLICATION mode lets several threads run the initializer at
     * once, but all of them see the first value that was published.
     */
    public static final Lazy[] $childSerializers;
    private final List<LocationSuggestionAdapter$Location> locations;

    static {
        ServiceFactory initializer = new ServiceFactory((byte) 17);
        $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)};
    }

    /**
     * Bit 0 of seen marks that locations was read. Example: seen 1 builds the object, while seen 0
     * reports a missing field against the serializer's descriptor.
     */
    public LocationSuggestionAdapter$LocationComplete(int seen, List locations, SerializationConstructorMarker marker) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LocationCompleteSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.locations = locations;
    }

    /**
     * Serializes the list as an ArrayList whose elements use LocationSerializerHolder.INSTANCE.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(LocationSerializerHolder.INSTANCE);
    }

    /**
     * Returns a new serializer on every call instead of the cached lazy one.
     */
    public static KSerializer childSerializers() {
        return _childSerializers$_anonymous_();
    }

    public static final void write$Self$app(LocationSuggestionAdapter$LocationComplete self, CompositeEncoder output, SerialDescriptor descriptor) {
        // The first encode resolves the lazy slot and runs its initializer; later encodes reuse
        // the same value.
        output.encodeSerializableElement(descriptor, 0, (SerializationStrategy) $childSerializers[0].getValue(), self.locations);
    }

    public final List<LocationSuggestionAdapter$Location> getLocations() {
        return locations;
    }

    public LocationSuggestionAdapter$LocationComplete(List<LocationSuggestionAdapter$Location> locations) {
        this.locations = locations;
    }
}

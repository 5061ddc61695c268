/*
 * Serializable request that pairs a favorite location model with a planet number. kotlinx
 * serialization reads through the bitmask constructor and writes through the static write method,
 * while other code uses the two-argument constructor.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

import java.io.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class RisetRequest implements Serializable {
    public static final RisetRequestCompanion Companion = new RisetRequestCompanion();
    private final FavoriteModel model;
    private final int planet;

    public RisetRequest(int i, FavoriteModel favoriteModel, int i2) {
        // Bits 0 and 1 mark model and planet as present and both are required, so a mask of 1 or 2
        // throws a missing-field exception.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, RisetRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.model = favoriteModel;
        this.planet = i2;
    }

    /**
     * Element indices 0 and 1 must match the bit positions that the deserializing constructor
     * checks.
     */
    public static final void write(RisetRequest risetRequest, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, FavoriteModelSerializer.INSTANCE, risetRequest.model);
        compositeEncoder.encodeIntElement(serialDescriptor, 1, risetRequest.planet);
    }

    public final FavoriteModel getModel() {
        return this.model;
    }

    public final int getPlanet() {
        return this.planet;
    }

    public RisetRequest(FavoriteModel favoriteModel, int i) {
        this.model = favoriteModel;
        this.planet = i;
    }
}

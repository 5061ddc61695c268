/*
 * Immutable widget settings made of a FavoriteModel, a line0 string and an observablePasses flag,
 * serializable through java.io and through kotlinx.serialization. The seen-mask constructor
 * accepts decoded data only when all three elements are flagged. writeSelf writes them as elements
 * 0, 1 and 2, the same indexes as those flag bits.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

import java.io.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class NextSpacecraftPassWidgetConfiguration implements Serializable {
    public static final NextSpacecraftPassWidgetConfigurationCompanion Companion = new NextSpacecraftPassWidgetConfigurationCompanion();
    private final FavoriteModel model;
    private final String line0;
    private final boolean observablePasses;

    public NextSpacecraftPassWidgetConfiguration(int seen0, FavoriteModel model, String line0, boolean observablePasses) {
        // Bits 0 to 2 of seen0 mark the three elements. For example, seen0 = 5 (binary 101) gives
        // 5 & 7 = 5, so the missing line0 makes this throw.
        if ((seen0 & 7) == 7) {
            this.model = model;
            this.line0 = line0;
            this.observablePasses = observablePasses;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, NextSpacecraftPassWidgetConfigurationSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line never runs; it lets the final fields
            // count as assigned on every path.
            throw null;
        }
    }

    public NextSpacecraftPassWidgetConfiguration(FavoriteModel model, String line0, boolean observablePasses) {
        this.model = model;
        this.line0 = line0;
        this.observablePasses = observablePasses;
    }

    public static final void writeSelf(NextSpacecraftPassWidgetConfiguration self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, FavoriteModelSerializer.INSTANCE, self.model);
        output.encodeStringElement(serialDesc, 1, self.line0);
        output.encodeBooleanElement(serialDesc, 2, self.observablePasses);
    }

    public final String getLine0() {
        return this.line0;
    }

    public final FavoriteModel getModel() {
        return this.model;
    }

    public final boolean isObservablePasses() {
        return this.observablePasses;
    }
}

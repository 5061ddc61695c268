/*
 * Returns the single shared serializer instance, so each call yields the same
 * NextSpacecraftPassWidgetConfigurationSerializer object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * NextSpacecraftPassWidgetConfiguration.Companion: hands out its serializer.
 */
public final class NextSpacecraftPassWidgetConfigurationCompanion {
    public final KSerializer serializer() {
        return NextSpacecraftPassWidgetConfigurationSerializer.INSTANCE;
    }
}

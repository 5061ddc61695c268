package unnamed;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The one Json instance for the API, the favourites file and the widget configurations.
 */
public final class JsonCodecProvider {
    // The settings ServiceFactory kind 0 builds: defaults are written, unknown keys skipped and
    // lenient input accepted.
    private static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setEncodeDefaults(true);
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        // The builder lambda is a Kotlin function and must return Unit.
        return Unit.INSTANCE;
    });

    /**
     * The same instance every time, built once when the class loads.
     */
    public static Json json() {
        return json;
    }
}

package unnamed;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The one Json instance for the API, the favourites file and the widget configurations.
 */
public final class JsonCodecProvider {
    // Keys the models do not know (a newer server) are skipped instead of failing the decode.
    private static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public static Json json() {
        return json;
    }
}

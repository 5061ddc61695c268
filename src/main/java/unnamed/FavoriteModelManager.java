package unnamed;

import android.content.Context;

import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * The favourite places: the device's current location always at index 0, then the saved ones.
 * SwitchingProvider loads it from favorite.json and the stored selection.
 */
public final class FavoriteModelManager {
    /**
     * It starts at zero coordinates and is flagged current, so save never writes it to
     * favorite.json.
     */
    public final FavoriteModel currentLocation = new FavoriteModel(null, 0.0, 0.0, 0.0, true, null);
    public ArrayList<FavoriteModel> favorites = new ArrayList<>();
    public int currentIndex;
    /**
     * The drawer's FavoriteAdapter while MainActivity shows it.
     */
    public SeparatorRecyclerViewAdapter adapter;

    public final void select(int index) {
        this.currentIndex = index;
    }

    public final FavoriteModel getActiveModel() {
        // currentIndex must lie between 0 and favorites.size() - 1, since select takes any value
        // unchecked.
        return this.favorites.get(this.currentIndex);
    }

    /**
     * Writes the saved places (not the current location, which is rebuilt on every start) to
     * favorite.json and the selection to the settings.
     */
    public final void save(Context context, SettingsBundle settingsManager) {
        ArrayList<FavoriteModel> saved = new ArrayList<>();
        for (FavoriteModel model : this.favorites) {
            if (!model.isCurrent) {
                saved.add(model);
            }
        }
        // Only the filtered list is encoded; with no saved places the file holds an empty JSON
        // array.
        String content = JsonCodecProvider.json().encodeToString(BuiltinSerializersKt.ListSerializer(FavoriteModel.Companion.serializer()), saved);
        // writeText replaces the whole file on every save, in UTF-8.
        FilesKt.writeText(new File(context.getFilesDir(), "favorite.json"), content, Charsets.UTF_8);
        // The stored index points into favorites, which counts the current location at 0.
        settingsManager.settings.selectedBookmarkIndex = this.currentIndex;
        settingsManager.save(context);
    }
}

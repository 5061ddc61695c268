package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cc.valnerio.astroweather.Common.ImageViewerActivity;

/**
 * Intents for the app's own screens.
 */
public final class IntentFactory {
    /**
     * This class has static methods only and is never instantiated.
     */
    private IntentFactory() {
    }

    /**
     * Opens uri in the image viewer; cache false loads it past Glide's caches, so a changing image
     * (a forecast chart) is fetched anew.
     */
    public static Intent imageViewerIntent(Context context, Uri uri, boolean cache) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.setData(uri);
        // The viewer reads this "cache" extra; ImageClickListener opens it without one.
        intent.putExtra("cache", cache);
        return intent;
    }
}

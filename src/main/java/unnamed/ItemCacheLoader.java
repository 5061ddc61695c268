/*
 * Pairs a boolean check on a source with building Glide load data for it at a given size and
 * options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public interface ItemCacheLoader {

    boolean isCached(Object source);

    ModelLoader.LoadData load(Object source, int width, int height, Options options);
}

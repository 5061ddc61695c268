/*
 * Combines several item loaders into one. isCached succeeds when any loader's check does. load
 * gathers the fetchers of every loader that accepts the model into one MultiFetcher that shares
 * the given pool.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MultiLoaderWrapper implements ItemCacheLoader {

    public final ArrayList loaders;
    public final Pools.Pool pool;

    public MultiLoaderWrapper(ArrayList loaders, Pools.Pool pool) {
        this.loaders = loaders;
        this.pool = pool;
    }

    @Override
    public final boolean isCached(Object model) {
        Iterator iterator = this.loaders.iterator();

        while(iterator.hasNext()) {
            if (((ItemCacheLoader)iterator.next()).isCached(model)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final LoadData load(Object model, int width, int height, DecodeOptions options) {
        ArrayList loaders = this.loaders;
        int size = loaders.size();
        ArrayList fetchers = new ArrayList(size);
        LoadKey key = null;

        for (int index = 0; index < size; index++) {
            ItemCacheLoader loader = (ItemCacheLoader)loaders.get(index);
            // A loader that declines the model, or returns null, adds nothing.
            if (loader.isCached(model)) {
                LoadData loadData = loader.load(model, width, height, options);
                if (loadData != null) {
                    // Each hit overwrites key, so the last loader to answer supplies the combined
                    // key: with A and B both answering, the key is B's and the fetchers are listed
                    // A then B.
                    key = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        if (!fetchers.isEmpty() && key != null) {
            return new LoadData(key, new MultiFetcher(fetchers, this.pool));
        } else {
            // Null when no loader produced data.
            return null;
        }
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(loaders.toArray()) + "}";
    }

}

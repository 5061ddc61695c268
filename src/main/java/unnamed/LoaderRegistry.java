/*
 * Keeps an ordered list of loader entries, each pairing a model class and a data class with a
 * factory, and builds loaders for requested classes. All lookups synchronize on the registry.
 * Factories receive the registry and may look up other loaders recursively. entriesInUse marks
 * entries whose build is in progress, so an entry is never built inside its own build.
 */
package unnamed;

import androidx.core.util.Pools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LoaderRegistry {
    public static final ModelLoaderFactory emptyLoader = new ModelLoaderFactory((byte) 2);

    public final ArrayList entries = new ArrayList();

    public final HashSet entriesInUse = new HashSet();

    public final Pools.Pool loaderPool;

    public LoaderRegistry(Pools.Pool pool) {
        this.loaderPool = pool;
    }

    /**
     * Matches entries whose model class is cls or a supertype of it and whose data class is cls2
     * or a supertype, building each in list order. Several matches are wrapped in one
     * MultiLoaderWrapper sharing the pool, and a single match is returned as is. No match throws,
     * unless an entry was skipped for being in use; then emptyLoader is returned so the outer
     * build can go on.
     */
    public final synchronized ItemCacheLoader buildLoader(Class cls, Class cls2) {
        try {
            ArrayList arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            // Set when an entry is skipped because it is already being built (recursive lookup)
            boolean skippedEntry = false;
            while (it.hasNext()) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                if (this.entriesInUse.contains(modelLoaderEntry)) {
                    skippedEntry = true;
                    continue;
                }
                if (modelLoaderEntry.modelClass.isAssignableFrom(cls) && modelLoaderEntry.dataClass.isAssignableFrom(cls2)) {
                    this.entriesInUse.add(modelLoaderEntry);
                    arrayList.add(modelLoaderEntry.factory.build(this));
                    this.entriesInUse.remove(modelLoaderEntry);
                }
            }
            if (arrayList.size() > 1) {
                return new MultiLoaderWrapper(arrayList, this.loaderPool);
            }
            if (arrayList.size() == 1) {
                return (ItemCacheLoader) arrayList.get(0);
            }
            if (!skippedEntry) {
                throw new MessageException("Failed to find any ModelLoaders for model: " + cls + " and data: " + cls2);
            }
            return emptyLoader;
        } catch (Throwable th) {
            this.entriesInUse.clear();
            throw th;
        }
    }

    public final synchronized ArrayList buildLoaders(Class cls) {
        try {
            ArrayList arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                if (!this.entriesInUse.contains(modelLoaderEntry) && modelLoaderEntry.modelClass.isAssignableFrom(cls)) {
                    this.entriesInUse.add(modelLoaderEntry);
                    arrayList.add(modelLoaderEntry.factory.build(this));
                    this.entriesInUse.remove(modelLoaderEntry);
                }
            }
            return arrayList;
        } catch (Throwable th) {
            this.entriesInUse.clear();
            throw th;
        }
    }

    public final synchronized ArrayList getDataClasses(Class cls) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
            // Collects distinct data classes, in first-seen order, for entries whose model class
            // accepts cls.
            if (!arrayList.contains(modelLoaderEntry.dataClass) && modelLoaderEntry.modelClass.isAssignableFrom(cls)) {
                arrayList.add(modelLoaderEntry.dataClass);
            }
        }
        return arrayList;
    }

    public final ArrayList removeStreamLoaders() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                // The iterator's remove drops matching entries during iteration without a
                // ConcurrentModificationException; their factories are returned in list order.
                if (modelLoaderEntry.modelClass.isAssignableFrom(StreamModel.class) && modelLoaderEntry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    arrayList.add(modelLoaderEntry.factory);
                }
            }
        }
        return arrayList;
    }
}

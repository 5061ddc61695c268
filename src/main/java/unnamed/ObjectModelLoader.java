/*
 * Loader whose kind fixes its behaviour: kind 0 accepts any model, kind 1 expects a File, and any
 * other kind accepts nothing. Each LoadData is keyed by an ObjectKey of the model itself, and the
 * requested size and options are not used.
 */
package unnamed;

import java.io.File;

public final class ObjectModelLoader implements ItemCacheLoader {
    public final byte kind;
    /**
     * Shared instance of kind 0.
     */
    public static final ObjectModelLoader ALL = new ObjectModelLoader((byte) 0);

    public ObjectModelLoader(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isCached(Object model) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                // A model of another type makes this cast throw ClassCastException instead of
                // returning false.
                File file = (File) model;
                return true;
            default:
                return false;
        }
    }

    @Override
    public LoadData load(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0:
                // The two kinds pass different fetcher kinds: 1 for a generic model and 0 for a
                // File.
                return new LoadData(new ObjectKey(model), new ModelFetcher(model, (byte) 1));
            case 1:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new ModelFetcher(file, (byte) 0));
            default:
                return null;
        }
    }

}

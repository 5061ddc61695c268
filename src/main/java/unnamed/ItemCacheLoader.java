package unnamed;

/**
 * Checks whether a source is cached and loads it at a size.
 */
public interface ItemCacheLoader {

    boolean isCached(Object source);

    LoadData load(Object source, int width, int height, LoadOptions options);
}

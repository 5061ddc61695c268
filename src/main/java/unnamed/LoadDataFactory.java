/*
 * Factory that ignores the registry passed in and returns a new LoaderFactoryBase of kind 2 for
 * the stored owner on every call.
 */
package unnamed;

public final class LoadDataFactory implements LoaderFactoryProvider {
    public final LoaderConfig owner;

    public LoadDataFactory(LoaderConfig owner) {
        this.owner = owner;
    }

    @Override
    public final ItemCacheLoader createLoader(LoaderRegistry receiver) {
        return new LoaderFactoryBase(owner, (byte) 2);
    }

}

/*
 * Loader that turns a UrlModel into a LoadResult whose fetcher issues requests through the shared
 * OkHttp call factory.
 */
package unnamed;

import okhttp3.Call;

public final class OkHttpModelLoaderFactory implements ItemCacheLoader {
    public final Call.Factory callFactory;
    
    public OkHttpModelLoaderFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }
    
    @Override
    public final LoadResult load(Object object, int width, int height, DecodeOptions options) {
        // Width, height and options are ignored, and any input that is not a UrlModel throws
        // ClassCastException.
        UrlModel model = (UrlModel)object;
        return new LoadResult(model, new OkHttpFetcher(callFactory, model));
    }
    
    @Override
    public final boolean isCached(Object object) {
        UrlModel model = (UrlModel)object;
        // Reports true for every UrlModel.
        return true;
    }
}

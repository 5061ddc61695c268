/*
 * Keeps one OkHttpClient in a static volatile field, created under double-checked locking so
 * concurrent constructors build only one. Each OkHttpModelLoaderFactory gets it as its
 * Call.Factory, and createCall ignores its bindings.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpCallFactory implements LoaderFactoryProvider {
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    public OkHttpCallFactory() {
        if (sharedClient == null) {
            synchronized (OkHttpCallFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }
        OkHttpClient client = sharedClient;
        callFactory = client;
    }

    @Override
    public final ItemCacheLoader createCall(LoaderRegistry bindings) {
        return new OkHttpModelLoaderFactory(callFactory);
    }
}

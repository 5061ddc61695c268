/*
 * Adapter in front of another ItemCacheLoader that converts the model before delegating, with the
 * byte given at construction choosing the model type. Type 0 turns a path or URI string into a Uri
 * and returns null when the string is empty or the delegate does not accept that Uri. Any other
 * type wraps a URL in a GlideUrl and delegates with no check. isCached answers true for every
 * model of either type.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

public final class UriResourceLoader implements ItemCacheLoader {
    public final byte type;
    public final ItemCacheLoader loader;

    public UriResourceLoader(ItemCacheLoader itemCacheLoader, byte b) {
        this.type = b;
        this.loader = itemCacheLoader;
    }

    /**
     * The casts only check the model type, failing with ClassCastException on a mismatch; the
     * result is true either way.
     */
    @Override // unnamed.ItemCacheLoader
    public final boolean isCached(Object obj) {
        byte b = this.type;
        switch (b) {
            case 0: {
                String str = (String) obj;
                break;
            }
            default: {
                URL url = (URL) obj;
                break;
            }
        }
        return true;
    }

    @Override // unnamed.ItemCacheLoader
    public final ModelLoader.LoadData load(Object obj, int i, int i2, Options options) {
        byte b = this.type;
        ItemCacheLoader loader = this.loader;
        switch (b) {
            case 0:
                String str2 = (String) obj;
                Uri parse = TextUtils.isEmpty(str2) ? null : str2.charAt(0) == '/' ? Uri.fromFile(new File(str2)) : Uri.parse(str2);
                if (parse != null) {
                    // A string with no scheme, such as photo.png, is treated as a file path
                    // instead.
                    if (parse.getScheme() == null) {
                        parse = Uri.fromFile(new File(str2));
                    }
                    // The delegate loads only a Uri it reports as handled; otherwise null signals
                    // that there is no load data.
                    if (loader.isCached(parse)) {
                        return loader.load(parse, i, i2, options);
                    }
                }
                return null;
            default:
                URL url = (URL) obj;
                // The URL is wrapped in a GlideUrl before being passed to the delegate.
                GlideUrl urlModel = new GlideUrl(url);
                return loader.load(urlModel, i, i2, options);
        }
    }
}

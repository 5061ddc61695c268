/*
 * Builds a ResourceIdLoader over the held Resources, with the inner loader chosen by the type
 * byte. Type 0 pairs it with the registry's Uri-to-AssetFileDescriptor loader, and type 1 with its
 * Uri-to-InputStream loader. Any other type uses DefaultLoaders.ALL and leaves the registry
 * unused.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements LoaderFactoryProvider {
  public final Resources resources;
  public final byte type;

  public ResourceLoaderFactory(Resources resources, byte type) {
    this.type = type;
    this.resources = resources;
  }

  @Override
  public ItemCacheLoader buildLoader(LoaderRegistry registry) {
    Resources resources = this.resources;
    return switch (type) {
      case 0 -> new ResourceIdLoader(resources, registry.buildLoader(Uri.class, AssetFileDescriptor.class));
      case 1 -> new ResourceIdLoader(resources, registry.buildLoader(Uri.class, InputStream.class));
      default -> new ResourceIdLoader(resources, DefaultLoaders.ALL);
    };
  }
}

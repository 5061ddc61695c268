/*
 * Reads assets as bytes, bitmaps or text: as files under basePath when that is set, otherwise
 * through an AssetManager. Every reader funnels into openAsset, which makes that choice on each
 * call. When the system jar exists, the AssetManager is fetched once, extended with that jar
 * through a reflective addAssetPath call, and cached for later calls. Most failures are printed
 * and returned as null rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public abstract class MapAssetLoader {
    /**
     * Checked once at class load, so a jar that appears later is not seen.
     */
    public static final boolean hasSystemJar = new File("/system/framework/amap.jar").exists();
    public static volatile AssetManager assetManager;
    public static String basePath;

    public static AssetManager getAssetManager(Context context) {
        if (context == null) {
            return null;
        }

        // Without the jar nothing is cached, and each call returns the context's own assets.
        if (!hasSystemJar) {
            return context.getAssets();
        }

        if (assetManager != null) {
            return assetManager;
        }

        // Double-checked locking: the volatile field is re-read under the class lock so only one
        // thread extends and publishes a manager.
        synchronized (MapAssetLoader.class) {
            if (assetManager != null) {
                return assetManager;
            }

            AssetManager assetManager = context.getAssets();
            try {
                Method addAssetPath = assetManager.getClass().getDeclaredMethod("addAssetPath", String.class);
                addAssetPath.setAccessible(true);
                addAssetPath.invoke(assetManager, "/system/framework/amap.jar");
            } catch (Throwable e) {
                // A failed addAssetPath is reported, but the plain manager is still cached, so the
                // call is not retried.
                ErrorReporter.report(e, "MapAssetsResourceLoader", "addAssetPath");
            }

            MapAssetLoader.assetManager = assetManager;
            return assetManager;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readMatchingAsset(Context context, String assetDir, String namePattern) {
        if (namePattern == null) {
            return null;
        }

        String basePath = MapAssetLoader.basePath;
        String[] list;
        if (basePath != null) {
            // With basePath set, the directory is listed on disk, and the match is read through
            // readBytes, which also resolves against basePath.
            File directory = new File(StringUtils.concatPath(new StringBuilder(), basePath, assetDir));
            if (!directory.exists() || !directory.isDirectory()) {
                return null;
            }
            list = directory.list();
            if (list == null) {
                return null;
            }
            // Returns the first entry, in listing order, whose name contains namePattern as a
            // substring; for example, pattern style matches map_style.data. No match gives null.
            for (String name : list) {
                if (name != null && name.contains(namePattern)) {
                    return readBytes(context, new StringBuilder(assetDir).append("/").append(name).toString());
                }
            }
        } else {
            AssetManager assetManager = MapAssetLoader.getAssetManager(context);
            if (assetManager == null) {
                return null;
            }
            try {
                list = assetManager.list(assetDir);
                if (list == null) {
                    return null;
                }
                for (String name : list) {
                    if (name != null && name.contains(namePattern)) {
                        return readBytes(context, assetDir + "/" + name);
                    }
                }
            } catch (IOException e) {
                // An IOException from listing is printed, and the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        InputStream stream = null;
        try {
            stream = openAsset(context, path);
            if (stream == null) {
                return null;
            }
            // BitmapFactory gives null for undecodable data, and the stream is closed in finally
            // either way.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(stream);
        }
    }

    public static byte[] readBytes(Context context, String path) {
        InputStream stream = null;
        try {
            stream = openAsset(context, path);
            if (stream == null) {
                return null;
            }
            // The buffer is sized from available(), which is taken as the whole asset length; a
            // count of zero returns null.
            int length = stream.available();
            if (length == 0) {
                return null;
            }

            byte[] data = new byte[length];
            int offset = 0;
            // Repeats read until length bytes are filled, since one read may return fewer bytes
            // than asked.
            while (offset < length) {
                int read = stream.read(data, offset, length - offset);
                offset += read;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // A buffer too large to allocate is caught here, and the method yields null.
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(stream);
        }
        return null;
    }

    public static InputStream openStream(Context context, String path) {
        if (path != null) {
            try {
                return openAsset(context, path);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String readText(Context context, String path) {
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = openStream(context, path);
            if (stream == null) {
                return null;
            }

            // Each line gets a trailing newline, so line endings become \n and non-empty text ends
            // with one: a\r\nb becomes a\nb\n.
            StringBuilder builder = new StringBuilder();
            String line;
            try {
                reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append('\n');
                }
                return builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The reader is closed here and the stream again in the outer finally, which also
                // covers a failure before the reader exists.
                closeQuietly(reader);
            }
        } finally {
            closeQuietly(stream);
        }
        return null;
    }

    public static InputStream openAsset(Context context, String name) throws IOException {
        if (basePath != null) {
            // basePath takes precedence over any AssetManager; a missing file throws
            // FileNotFoundException.
            return new FileInputStream(StringUtils.concatPath(new StringBuilder(), basePath, name));
        }

        AssetManager assetManager = getAssetManager(context);
        if (assetManager != null) {
            return assetManager.open(name);
        }
        // A null manager, which getAssetManager gives for a null context, leads to
        // WindowInsetsHelper.throwIOException; the null return is reached only if that call
        // returns.
        WindowInsetsHelper.throwIOException("AssetManager not available");
        return null;
    }
}

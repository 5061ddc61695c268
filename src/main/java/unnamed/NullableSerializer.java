/*
 * Static helpers covering several jobs: LatLng geometry tests, typed SharedPreferences access, TLS
 * protocol selection by SDK level, collection-to-array copying, and small serializer, component
 * and coroutine utilities. The largest part builds an Android nine-patch chunk from an asset's
 * one-pixel border. writeIntLe appends little-endian ints to the chunk, writeIntAt patches the
 * padding fields at fixed offsets 12 to 27, and readIntLe reads them back when the
 * NinePatchDrawable is made. The only shared state is the constant arrays; collectionToArray
 * returns EMPTY_ARRAY for empty input.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import com.amap.api.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.jvm.functions.Function2;

public abstract class NullableSerializer {
    /**
     * Zero-length, so one shared instance can be returned to every caller without risk of writes
     * into it.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * AES-GCM suites only, each using ECDHE or DHE key exchange.
     */
    public static final String[] SECURE_CIPHER_SUITES = {"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"};
    public static final String[] WEAK_CIPHER_PARTS = {"TLS_RSA", "CBC", "TEA", "SHA0", "MD2", "MD4", "RIPEMD", "NULL",
            "RC4", "DES", "DESX", "DES40", "RC2", "MD5", "ANON", "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"};

    /**
     * Computes (p3 - p1) x (p2 - p1), with longitude as x and latitude as y, so the sign tells
     * which side of line p1 to p2 the third point lies on, and 0 means collinear; for example p1
     * (0,0), p2 (1,0), p3 (0,1) gives 0*0 - (-1)*(-1) = -1.
     */
    public static double crossProduct(LatLng latLng1, LatLng latLng2, LatLng latLng3) {
        return ((latLng1.longitude - latLng3.longitude) * (latLng1.latitude - latLng2.latitude)) - ((latLng1.longitude - latLng2.longitude) * (latLng1.latitude - latLng3.latitude));
    }

    /**
     * The byte at off is least significant; only that byte is masked with 255, e.g. {5, 1, 0, 0}
     * gives 5 | 256 = 261.
     */
    public static int readIntLe(byte[] bytes, int off) {
        return (bytes[off] & 255) | (bytes[off + 1] << 8) | (bytes[off + 2] << 16) | (bytes[off + 3] << 24);
    }

    // Builds a nine-patch chunk from the 1px black border markers of the asset image.
    public static Drawable loadNinePatchDrawable(Context context) throws IOException, IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // A null stream skips the whole block, leaving bitmap null so the method returns null
        // below.
        InputStream is = MapAssetLoader.openStream(context, "infowindow_bg.9.png");
        Bitmap bitmap = null;
        if (is != null) {
            bitmap = BitmapFactory.decodeStream(is);
            // If decoding fails, the stream is closed here because the close further down is never
            // reached.
            if (bitmap == null) {
                is.close();
                return null;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Reserves the 32-byte chunk header; bytes 0 to 3 and the padding at 12 to 27 are
            // overwritten later, and the rest stay zero.
            for (int b = 0; b < 32; b++) buf.write(0);
            int len = w - 2;
            int[] pixels = new int[len];
            // Reads the top border row from x = 1 to w - 2, skipping both corner pixels.
            bitmap.getPixels(pixels, 0, w, 1, 0, len, 1);
            // These flags record whether the stretch marker touches the first or last interior
            // pixel, because such edges add no extra region.
            int xLeft = pixels[0] == 0xFF000000 ? 1 : 0;
            int xRight = pixels[w - 3] == 0xFF000000 ? 1 : 0;
            int lastColor = 0, xSegCount = 0;
            // Each colour change records a divider offset, and lastColor starts at 0 so a marker
            // at index 0 emits offset 0. E.g. len 10 with black at 3..6 writes 3 and 7, giving
            // xSegCount 2.
            for (int b = 0; b < len; b++) {
                if (lastColor != pixels[b]) {
                    xSegCount++;
                    writeIntLe(buf, b);
                    lastColor = pixels[b];
                }
            }
            // A marker that reaches the last pixel never changes back, so its closing offset len
            // is appended here.
            if (xRight != 0) {
                xSegCount++;
                writeIntLe(buf, len);
            }
            // Regions are dividers + 1, minus one for each edge the marker touches; the example
            // above gives 2 + 1 - 0 - 0 = 3.
            int xRegions = xSegCount + 1 - xLeft - xRight;

            len = h - 2;
            pixels = new int[len];
            // Stride 1 with height len reads the left border column, x = 0, from y = 1 to h - 2.
            bitmap.getPixels(pixels, 0, 1, 0, 1, 1, len);
            int yTop = pixels[0] == 0xFF000000 ? 1 : 0;
            int yBottom = pixels[h - 3] == 0xFF000000 ? 1 : 0;
            int ySegCount = 0;
            lastColor = 0;
            for (int b = 0; b < len; b++) {
                if (lastColor != pixels[b]) {
                    ySegCount++;
                    writeIntLe(buf, b);
                    lastColor = pixels[b];
                }
            }
            if (yBottom != 0) {
                ySegCount++;
                writeIntLe(buf, len);
            }
            int yRegions = ySegCount + 1 - yTop - yBottom;

            // Writes one int, value 1, for each of the xRegions * yRegions cells after the divider
            // offsets.
            for (int b = 0; b < xRegions * yRegions; b++) writeIntLe(buf, 1);

            byte[] chunk = buf.toByteArray();
            // Fills header bytes 0 to 3; the counts are cast to byte, so any count above 255
            // wraps.
            chunk[0] = 1;
            chunk[1] = (byte) xSegCount;
            chunk[2] = (byte) ySegCount;
            chunk[3] = (byte) (xRegions * yRegions);

            // The bottom row gives horizontal padding: the first black pixel from the left is the
            // left inset, and the first from the right gives the right inset. E.g. width 10 with
            // black at 2..7 gives 2 and 10 - 7 - 1 = 2.
            w = bitmap.getWidth() - 2;
            pixels = new int[w];
            bitmap.getPixels(pixels, 0, w, 1, bitmap.getHeight() - 1, w, 1);
            for (int b = 0; b < w; b++) {
                if (0xFF000000 == pixels[b]) {
                    writeIntAt(chunk, 12, b);
                    break;
                }
            }
            for (int b = w - 1; b >= 0; b--) {
                if (0xFF000000 == pixels[b]) {
                    writeIntAt(chunk, 16, w - b - 1);
                    break;
                }
            }
            // The right column gives top and bottom padding in the same way, stored at offsets 20
            // and 24.
            h = bitmap.getHeight() - 2;
            pixels = new int[h];
            bitmap.getPixels(pixels, 0, 1, bitmap.getWidth() - 1, 1, 1, h);
            for (int b = 0; b < h; b++) {
                if (0xFF000000 == pixels[b]) {
                    writeIntAt(chunk, 20, b);
                    break;
                }
            }
            for (int b = h - 1; b >= 0; b--) {
                if (0xFF000000 == pixels[b]) {
                    writeIntAt(chunk, 24, h - b - 1);
                    break;
                }
            }

            // The chunk is attached only if the platform validates it; the bitmap is cropped by
            // 1px on each side first so the border markers are not drawn.
            if (NinePatch.isNinePatchChunk(chunk)) {
                bitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
                int sdkLevel = BuildInfo.sdkLevel;
                // SDK 28 and above use the setNinePatchChunk method; older levels write the
                // mNinePatchChunk field directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    Method setNinePatchChunk = bitmap.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
                    setNinePatchChunk.setAccessible(true);
                    setNinePatchChunk.invoke(bitmap, chunk);
                } else {
                    Field mNinePatchChunk = bitmap.getClass().getDeclaredField("mNinePatchChunk");
                    mNinePatchChunk.setAccessible(true);
                    mNinePatchChunk.set(bitmap, chunk);
                }
            }

            is.close();
        }
        if (bitmap == null) {
            return null;
        }
        // If validation failed, the bitmap is still uncropped and has no chunk, so it is wrapped
        // as a plain BitmapDrawable.
        if (bitmap.getNinePatchChunk() == null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        } else {
            Rect rect = new Rect();
            byte[] chunk = bitmap.getNinePatchChunk();
            // Padding is read back from the offsets that writeIntAt filled above.
            rect.left = readIntLe(chunk, 12);
            rect.right = readIntLe(chunk, 16);
            rect.top = readIntLe(chunk, 20);
            rect.bottom = readIntLe(chunk, 24);
            return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
        }
    }

    /**
     * The runtime type of defaultValue selects the getter, and mode 0 is private. A null context,
     * or a default that is not one of the five handled types (null included), returns null.
     */
    public static Object getPreference(Context context, String file_name, String key, Object defaultValue) {
        SharedPreferences prefs;
        Object value = null;
        if (context != null) {
            prefs = context.getSharedPreferences(file_name, 0);
            if (defaultValue instanceof String) {
                value = prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = prefs.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = prefs.getLong(key, (Long) defaultValue);
            }
        }
        return value;
    }

    public static String getStringPreference(Context context, String file_name, String key) {
        Object str = getPreference(context, file_name, key, "");
        // Maps a null result, e.g. from a null context, to the empty string.
        return str == null ? "" : (String) str;
    }

    /**
     * Appends the lowest byte first, e.g. 261 becomes 05 01 00 00.
     */
    public static void writeIntLe(ByteArrayOutputStream buf, int val) throws IOException {
        buf.write(val & 255);
        buf.write((val >> 8) & 255);
        buf.write((val >> 16) & 255);
        buf.write((val >> 24) & 255);
    }

    /**
     * Overwrites four bytes in place, lowest first; pos + 3 must lie inside data.
     */
    public static void writeIntAt(byte[] data, int pos, int val) {
        data[pos] = (byte) val;
        data[pos + 1] = (byte) (val >> 8);
        data[pos + 2] = (byte) (val >> 16);
        data[pos + 3] = (byte) (val >> 24);
    }

    /**
     * A null context is ignored. Unhandled types fall through to toString, so a null value throws
     * NullPointerException there. apply() persists asynchronously.
     */
    public static void setPreference(Context context, String file_name, String key, Object value) {
        if (context == null) return;
        SharedPreferences.Editor edit = context.getSharedPreferences(file_name, 0).edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            edit.putString(key, value.toString());
        }
        edit.apply();
    }

    /**
     * Inclusive bounding-box test of the third point against the first two, so corner order does
     * not matter. When the coordinates are equal, both min and max take the second point's value,
     * which is the same number.
     */
    public static boolean isPointInBounds(LatLng latLng1, LatLng latLng2, LatLng latLng3) {
        double d = latLng1.longitude - latLng2.longitude;
        double lng_max = d > 0.0d ? latLng1.longitude : latLng2.longitude;
        double lng_min = d < 0.0d ? latLng1.longitude : latLng2.longitude;
        double d2 = latLng1.latitude - latLng2.latitude;
        double lat_max = d2 > 0.0d ? latLng1.latitude : latLng2.latitude;
        double lat_min = d2 < 0.0d ? latLng1.latitude : latLng2.latitude;
        double d3 = latLng3.longitude;
        return d3 >= lng_min && d3 <= lng_max && latLng3.latitude >= lat_min && latLng3.latitude <= lat_max;
    }

    /**
     * Values of 1 or more return; 0 or less go to Checks.fail with a message that includes the
     * value.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        Checks.fail(TextUtil.concat(parallelism, "Expected positive parallelism level, but got "));
    }

    // Unwraps component managers until a component of the requested type is reached.
    public static Object getComponent(Object holder, Class type) {
        // The marker check comes first, so a holder that is both a marker and a manager is cast
        // and returned directly.
        if (holder instanceof ComponentMarker) {
            return type.cast(holder);
        }
        if (!(holder instanceof ComponentManager)) {
            // A null holder fails both instanceof tests and then throws NullPointerException on
            // getClass.
            throw new IllegalStateException("Given component holder " + String.valueOf(holder.getClass())
                    + " does not implement " + String.valueOf(ComponentMarker.class) + " or "
                    + String.valueOf(ComponentManager.class));
        }
        // Recurses through any chain of managers until a marker is reached.
        return getComponent(((ComponentManager) holder).getComponent(), type);
    }

    public static final String hexAddress(Object obj) {
        // Uses the identity hash, so an overridden hashCode does not affect the result.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final ValueSerializer nullable(ValueSerializer serializer) {
        // Already-nullable serializers are returned as they are, so NullSafeSerializer is never
        // stacked twice by this method.
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        return new NullSafeSerializer(serializer);
    }

    public static GeneratorIterator iterator(Function2 block) {
        GeneratorIterator iterator = new GeneratorIterator();
        // The iterator is passed as both arguments, and the created step is stored in nextStep
        // before the iterator is returned.
        iterator.nextStep = CoroutineUtil.createUnintercepted(iterator, iterator, block);
        return iterator;
    }

    public static void restrictProtocols(SSLSocket socket) {
        int sdk = Build.VERSION.SDK_INT;
        // The two tests cover complementary SDK ranges, so exactly one protocol list is set:
        // TLSv1.3 and TLSv1.2 from 29, otherwise TLSv1.2 only.
        if (sdk >= 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
        }
        if (sdk < 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }

    public static SSLContext createSslContext() throws NoSuchAlgorithmException {
        if (Build.VERSION.SDK_INT >= 29) {
            return SSLContext.getInstance("TLSv1.3");
        }
        return SSLContext.getInstance("TLSv1.2");
    }

    public static final Object[] collectionToArray(Collection collection) {
        // size() is only the starting capacity; the loop follows the iterator, so a collection
        // that changes during copying still yields exactly the elements iterated.
        int size = collection.size();
        Object[] empty = NullableSerializer.EMPTY_ARRAY;
        if (size == 0) {
            return empty;
        }
        Iterator iterator = collection.iterator();
        // A nonzero size with an empty iterator also returns the shared empty array.
        if (!iterator.hasNext()) {
            return empty;
        }
        Object[] result = new Object[size];
        int index = 0;
        while (true) {
            int next = index + 1;
            result[index] = iterator.next();
            if (next >= result.length) {
                if (!iterator.hasNext()) {
                    return result;
                }
                // The collection grew while iterating: enlarge by about 1.5x.
                int newSize = next * 3 + 1 >>> 1;
                // For large next, next * 3 + 1 overflows; >>> 1 keeps the value non-negative, and
                // if it is not larger than next the size is capped at 2147483645. Normal growth:
                // next 4 gives 13 >>> 1 = 6.
                if (newSize <= next) {
                    newSize = 2147483645;
                    if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, newSize);
            } else if (!iterator.hasNext()) {
                // The iterator ran out early, so the copy is trimmed to the count actually read.
                return Arrays.copyOf(result, next);
            }
            index = next;
        }
    }

    /**
     * Fills the caller's array when size fits, otherwise a new array of the same component type,
     * with the same growth and trimming rules as the method above.
     */
    public static final Object[] collectionToArray(Collection collection, Object[] array) {
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            // An empty collection nulls slot 0 so readers stop there; a zero-length array is
            // returned unchanged.
            if (array.length > 0) {
                array[0] = null;
                return array;
            }
        } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // The collection grew while iterating: enlarge by about 1.5x.
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // When the caller's array is longer than the element count, a null is
                        // placed right after the last element instead of copying.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }

    public static final String toDebugString(Resumable continuation) {
        // Dispatched continuations use their own toString.
        if (continuation instanceof DispatchedResumable) {
            return ((DispatchedResumable) continuation).toString();
        }
        Object result;
        try {
            // Any Throwable from the implicit toString is wrapped in ResultFailure instead of
            // propagating.
            result = continuation + "@" + hexAddress(continuation);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        // On failure, falls back to class name plus identity hash, which calls no user toString.
        return (String) (ResultUtil.exceptionOf(result) != null
                ? new StringBuilder(continuation.getClass().getName()).append('@').append(hexAddress(continuation)).toString() : result);
    }
}

/*
 * Static helpers for building log text, mapping numbers linearly and null-checking arguments, plus
 * writers to the Android log, the HMS log and the OpenSDK Log. Null checks use getClass, so a null
 * argument throws NullPointerException at once. closeResource releases several resource kinds and
 * rethrows any failure unchecked through sneakyThrow. getStageName and copyPrefix share the six
 * stage codes in WhenMappings.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;
import androidx.sqlite.SQLite;

import com.huawei.hms.support.log.HMSLog;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class LogMessageBuilder {
    /**
     * Stage codes 1 to 6, matching the cases of getStageName; copyPrefix copies from the front.
     */
    public static final int[] WhenMappings = {1, 2, 3, 4, 5, 6};

    public static double linearMap(double value, double origin, double scale, double offset) {
        // Example: value 5, origin 2, scale 3 and offset 1 give (5 − 2) × 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    public static float linearMapFloat(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static KotlinNothingValueException throwSqliteError(int code, String message) {
        SQLite.throwSQLiteException(code, message);
        // Reached only if the call above returns; the return type lets callers write throw
        // throwSqliteError(...).
        return new KotlinNothingValueException();
    }

    public static Object getFromEnd(int offset, List list) {
        // Offset counts from the end starting at 1. On a four-element list, offset 1 reads index
        // 3, and offset 0 asks for index size, which List.get rejects.
        return list.get(list.size() - offset);
    }

    public static String appendLong(long value, String prefix) {
        // The value follows the prefix: 42 with "id=" gives "id=42".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendIntAndChar(StringBuilder stringBuilder, int value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String appendAll(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static StringBuilder joinBuffer(CharSequence receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence buffer) {
        // These arguments are only null-checked; the returned builder holds just buffer's text.
        receiver.getClass();
        separator.getClass();
        prefix.getClass();
        postfix.getClass();
        return new StringBuilder().append(buffer);
    }

    public static StringBuilder joinBuilder(CharSequence receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, Function2 transform) {
        // Null-checks all five arguments and returns an empty builder.
        receiver.getClass();
        separator.getClass();
        prefix.getClass();
        postfix.getClass();
        transform.getClass();
        return new StringBuilder();
    }

    public static StringBuilder joinBufferWithTransform(CharSequence receiver, CharSequence prefix, CharSequence postfix, Function2 transform, CharSequence buffer) {
        receiver.getClass();
        prefix.getClass();
        postfix.getClass();
        transform.getClass();
        return new StringBuilder().append(buffer);
    }

    public static StringBuilder builderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void invokeWithSum(int first, int second, Function1 callback) {
        // The int sum wraps on overflow before being boxed for the callback.
        callback.invoke(first + second);
    }

    public static void logInfo(int value, String prefix, String tag) {
        // The message is prefix then value, logged under tag.
        HMSLog.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logDebug(int value, String prefix, String tag) {
        android.util.Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logExceptionHms(Exception ex, StringBuilder stringBuilder, String tag) {
        // Appends to the caller's builder and so changes it; a null message appears as "null".
        stringBuilder.append(ex.getMessage());
        HMSLog.e(tag, stringBuilder.toString());
    }

    public static void closeResource(AutoCloseable closeable) {
        try {
            // Each branch handles one resource kind and returns. A null argument matches none of
            // them and ends in IllegalArgumentException.
            if (closeable instanceof AutoCloseable) {
                closeable.close();
                return;
            }
            if (closeable instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) closeable;
                // The shared common pool is never shut down.
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                // Waits in one-day slices until terminated. The first interrupt
                                // triggers shutdownNow, and waiting continues.
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt status swallowed while waiting.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
                return;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            }
            if (closeable instanceof MediaDrm) {
                ((MediaDrm) closeable).release();
                return;
            }
            throw new IllegalArgumentException();
        } catch (Throwable throwable) {
            // Rethrows the original throwable as is, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    public static void checkAllNonNull(CharSequence first, CharSequence second, CharSequence third) {
        first.getClass();
        second.getClass();
        third.getClass();
    }

    public static void logErrorWithMessage(Exception ex, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(ex.getMessage());
        Log.e(tag, stringBuilder.toString());
    }

    public static void logThrowable(Throwable th, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(th.getMessage());
        HMSLog.e(tag, stringBuilder.toString());
    }

    public static int decrementNonNull(int value) {
        if (value == 0) {
            // throw null raises NullPointerException, so zero is rejected, while 5 becomes 4.
            throw null;
        }
        return value - 1;
    }

    public static void logWarning(int value, String prefix, String tag) {
        android.util.Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static String getStageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                // Unknown stages give the text "null", not a null reference.
                return "null";
        }
    }

    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        // copyPrefix(3) gives {1, 2, 3}. A count above 6 makes arraycopy throw, and a negative
        // count fails when allocating.
        System.arraycopy(WhenMappings, 0, result, 0, count);
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged, and the return type
        // lets call sites end with throw.
        throw (T) thrown;
    }
}

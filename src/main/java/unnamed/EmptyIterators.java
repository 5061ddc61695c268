/*
 * Collects static helpers that build a message with StringBuilder and throw it, plus one-line
 * accessors for platform window constants and fields. Instances serve as both a window-insets
 * listener and a list mapper. The throw helpers never return normally, so a caller can end a
 * branch with them. The two instance methods share no state.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * R8 throw and API outlines, the window-insets padding listener (type 11, EdgeInsetsHelper) and
 * WorkManager's WorkInfo mapper.
 * <p>
 * The constraintlayout Transition easing lambdas are left to constraintlayout, which runs its own:
 * which of its seven curves each R8 name stood for is not recorded. So is the outline that threw
 * the media parser's UnsupportedValueException, a class no file holds and nothing calls.
 */
public final class EmptyIterators implements Function, OnApplyWindowInsetsListener {
    public final byte type;
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
    public static Insets emptyInsets() {
        return Insets.NONE;
    }
    /**
     * The value is appended right after the message with no separator: message "Bad index: " and
     * value 7 give "Bad index: 7".
     */
    public static void throwRuntimeException(Object value, String message) {
        message = (new StringBuilder(message)).append(value).toString();
        throw new RuntimeException(message);
    }
    /**
     * Same layout for a float: "Width " and 2.5f give "Width 2.5".
     */
    public static void throwIllegalArgumentWithValue(float value, String message) {
        throw new IllegalArgumentException((new StringBuilder(message)).append(value).toString());
    }
    /**
     * A plain field store; valid values are the cutout modes defined on
     * WindowManager.LayoutParams.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }
    /**
     * The three values follow the message directly, so any spacing must be inside the arguments
     * themselves.
     */
    public static void throwIllegalArgumentWithValues(String message, Object first, Object second, Object third) {
        message = (new StringBuilder(message)).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }
    /**
     * The int is cast to char before it is appended: character 65 and index 3 give "Failed writing
     * A at index 3".
     */
    public static void throwArrayIndexOutOfBounds(int character, int index) {
        throw new ArrayIndexOutOfBoundsException((new StringBuilder("Failed writing ")).append((char)character).append(" at index ").append(index).toString());
    }
    /**
     * Appends to the caller's builder, so that builder is left holding the full message; the pair
     * variant below does the same.
     */
    public static void throwIllegalArgumentWithIndex(StringBuilder builder, int index) {
        builder = builder.append(index);
        throw new IllegalArgumentException(builder.toString());
    }
    /**
     * Throws an Error rather than an Exception, with "Thread " placed before the three parts.
     */
    public static void throwAssertionError(Object first, Object second, Object third) {
        String message = (new StringBuilder("Thread ")).append(first).append(second).append(third).toString();
        throw new AssertionError(message);
    }
    public static void throwIllegalArgumentWithPair(StringBuilder builder, Object first, Object second) {
        builder = builder.append(first).append(second);
        throw new IllegalArgumentException(builder.toString());
    }
    /**
     * Unlike most helpers here, the three IOException helpers throw a checked exception, so
     * callers must declare or catch it.
     */
    public static void throwIOExceptionWithDetail(Object value, String message) throws IOException {
        message = (new StringBuilder(message)).append(value).toString();
        throw new IOException(message);
    }
    public static void throwFileNotFound(String path) {
        // thrown unchecked, without a throws clause
        try {
            // The catch receives this new exception at once, and rethrowUnchecked throws that same
            // object, so callers get a FileNotFoundException.
            throw new FileNotFoundException(path);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    public static void throwIOExceptionWithMessage(Object value, String message) throws IOException {
        message = (new StringBuilder(message)).append(value).toString();
        throw new IOException(message);
    }
    public static void throwIOExceptionWithValues(String message, Object first, Object second) throws IOException {
        message = (new StringBuilder(message)).append(first).append(second).toString();
        throw new IOException(message);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each getClass call acts as a null check and throws NullPointerException for a null
        // argument.
        view.getClass();
        insets.getClass();
        // Insets are read while ignoring visibility, so the padding stays the same whether the
        // bars are hidden or shown.
        androidx.core.graphics.Insets barInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        barInsets.getClass();
        // pad left, right and bottom for system bars and cutouts; the top padding stays
        view.setPadding(barInsets.left, view.getPaddingTop(), barInsets.right, barInsets.bottom);
        // The insets are returned unchanged, so they are still dispatched on to child views.
        return insets;
    }

    @Override
    public Object apply(Object input) {
        // The input must be a List; any other type fails the cast with ClassCastException before
        // the mapper runs.
        return WorkSpec.WORK_INFO_MAPPER.apply((List) input);
    }

    public EmptyIterators(byte type) {
        this.type = type;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged. Declaring a
     * RuntimeException return type lets callers write throw rethrowUnchecked(e), although the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

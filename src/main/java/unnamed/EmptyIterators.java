package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;

import com.calrizo.core.media.parser.UnsupportedValueException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

public final class EmptyIterators implements Function, Interpolator, OnApplyWindowInsetsListener {
    public final byte type;
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
    public static Insets emptyInsets() {
        return Insets.NONE;
    }
    public static void throwRuntimeException(Object value, String message) {
        message = (new StringBuilder(message)).append(value).toString();
        throw new RuntimeException(message);
    }
    public static void throwIllegalArgumentWithValue(float value, String message) {
        throw new IllegalArgumentException((new StringBuilder(message)).append(value).toString());
    }
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }
    public static void throwIllegalArgumentWithValues(String message, Object first, Object second, Object third) {
        message = (new StringBuilder(message)).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }
    public static void throwUnsupportedOperation(long value, String message) throws UnsupportedValueException {
        message = (new StringBuilder(message)).append(value).append(" not supported").toString();
        throw new UnsupportedValueException(message);
    }
    public static void throwArrayIndexOutOfBounds(int character, int index) {
        throw new ArrayIndexOutOfBoundsException((new StringBuilder("Failed writing ")).append((char)character).append(" at index ").append(index).toString());
    }
    public static void throwIllegalArgumentWithIndex(StringBuilder builder, int index) {
        builder = builder.append(index);
        throw new IllegalArgumentException(builder.toString());
    }
    public static void throwAssertionError(Object first, Object second, Object third) {
        String message = (new StringBuilder("Thread ")).append(first).append(second).append(third).toString();
        throw new AssertionError(message);
    }
    public static void throwIllegalArgumentWithPair(StringBuilder builder, Object first, Object second) {
        builder = builder.append(first).append(second);
        throw new IllegalArgumentException(builder.toString());
    }
    public static void throwIOExceptionWithDetail(Object value, String message) throws IOException {
        message = (new StringBuilder(message)).append(value).toString();
        throw new IOException(message);
    }
    public static void throwFileNotFound(String path) {
        // thrown unchecked, without a throws clause
        try {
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
    public float getInterpolation(float fraction) {
        switch (type) {
            case 0:
                return Transition.f(fraction);
            case 1:
                return Transition.e(fraction);
            case 2:
                return Transition.c(fraction);
            case 3:
                return Transition.g(fraction);
            default:
                return Transition.b(fraction);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.getClass();
        insets.getClass();
        androidx.core.graphics.Insets barInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        barInsets.getClass();
        // pad left, right and bottom for system bars and cutouts; the top padding stays
        view.setPadding(barInsets.left, view.getPaddingTop(), barInsets.right, barInsets.bottom);
        return insets;
    }

    @Override
    public Object apply(Object input) {
        return WorkSpec.a((List)input);
    }

    public EmptyIterators(byte type) {
        this.type = type;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

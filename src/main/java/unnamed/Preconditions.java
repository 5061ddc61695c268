/*
 * Static helpers that join their arguments into a message and throw an exception of a fixed type,
 * along with single-edge Insets accessors and a cast. As a window insets listener it pads a view
 * by the system bar insets. As a success callback it copies the HMS IAP sandbox-user flag into
 * MainActivity.sameFlag. The message builders use StringBuilder or string concatenation, so null
 * arguments print as "null".
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Other.LightPollutionActivity;

import com.huawei.hms.iap.entity.IsSandboxActivatedResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Groups static throw helpers with several unrelated callback implementations.
 * <p>
 * WorkManager's failing getForegroundInfoAsync resolver and Retrofit's default-method outline are
 * left to their libraries, which run their own.
 */
public final class Preconditions implements SuccessCallback, OnApplyWindowInsetsListener {
    public Preconditions() {
    }

    /**
     * Returns one edge of a platform Insets; getRight and getTop below do the same for their
     * edges.
     */
    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    /**
     * Unchecked cast: a non-null object of another type fails with ClassCastException, and null
     * passes through.
     */
    public static ApplicationExitInfo asApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    /**
     * Always throws Kotlin's NoWhenBranchMatchedException, the error for a when expression with no
     * matching branch.
     */
    public static void throwAssertion() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The message is str followed by obj, so "Missing: " and "a.txt" give "Missing: a.txt".
     */
    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        throw new FileNotFoundException(builder.toString());
    }

    /**
     * IOException is checked but not declared here; sneakyThrow rethrows it out of the catch
     * unchanged.
     */
    public static void throwIOException(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The code is appended as a decimal number, so "Status " and 404 give "Status 404".
     */
    public static void throwIOExceptionWithCode(int i, String str) throws IOException {
        StringBuilder builder = new StringBuilder(str);
        builder.append(i);
        throw new IOException(builder.toString());
    }

    /**
     * i is appended as a character, not a number: "Bad '", obj x and i 39 give "Bad 'x'".
     */
    public static void throwIllegalArgument(int i, String str, Object obj) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append((char) i);
        throw new IllegalArgumentException(builder.toString().toString());
    }

    /**
     * The int is appended in decimal after str.
     */
    public static void throwIllegalState(int i, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(i);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * The four values follow str in order with no separator; the three-value and two-value
     * variants below work the same way.
     */
    public static void throwIllegalStateWithFour(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(obj3);
        builder.append(obj4);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateWithPrefix(Object obj, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        throw new IllegalStateException(builder.toString().toString());
    }

    public static void throwIllegalStateWithThree(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(obj3);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateWithTwo(String str, Object obj, Object obj2) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        throw new IllegalStateException(builder.toString().toString());
    }

    public static void throwIllegalStateWithValues(String str, Object obj, Object obj2) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * "" + obj + obj2 goes through String.valueOf, so two nulls make the message "nullnull".
     */
    public static void throwIOExceptionWithValues(Object obj, Object obj2) throws IOException {
        throw new IOException("" + obj + obj2);
    }

    /**
     * The message is the two values concatenated with nothing between them.
     */
    public static void throwRuntime(Object obj, Object obj2) {
        String message = "" + obj + obj2;
        throw new RuntimeException(message);
    }

    /**
     * Same message rule as throwRuntime: the two values joined with no separator.
     */
    public static void throwRuntimeWithValues(Object obj, Object obj2) {
        throw new RuntimeException("" + obj + obj2);
    }

    /**
     * Sets left, right and bottom padding from the system bar insets but keeps the view's own top
     * padding, then returns CONSUMED so the insets are not dispatched further down the view tree.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        LinkedHashMap linkedHashMap = LightPollutionActivity.squareTitles;
        view.getClass();
        insets.getClass();
        androidx.core.graphics.Insets insets2 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        insets2.getClass();
        int i = insets2.left;
        int i2 = insets2.right;
        int i3 = insets2.bottom;
        view.setPadding(i, view.getPaddingTop(), i2, i3);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * getClass() on the Boolean makes a null flag throw NullPointerException before sameFlag is
     * written, so sameFlag then keeps its old value.
     */
    @Override // unnamed.SuccessCallback
    public void onSuccess(Object obj) {
        IsSandboxActivatedResult it = (IsSandboxActivatedResult) obj;
        boolean previous = MainActivity.sameFlag;
        Boolean isSandboxUser = it.getIsSandboxUser();
        isSandboxUser.getClass();
        MainActivity.sameFlag = isSandboxUser.booleanValue();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown where only unchecked ones are declared;
        // the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}

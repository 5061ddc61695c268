/*
 * The static members form two groups: one-line accessors and casts that reach platform classes and
 * fields added after API 24, and throw helpers that join a prefix and values with StringBuilder or
 * concatenation and throw at once. The two instance methods are callbacks handed to
 * TextInputLayout and SplashAdActivity, and neither keeps anything between calls.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.os.ProfilingManager;
import android.text.Editable;
import android.text.PrecomputedText;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cc.valnerio.astroweather.Other.SplashAdActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InvalidObjectException;

/**
 * R8 throw and API outlines, SplashAdActivity's window-insets listener and TextInputLayout's
 * default length counter.
 * <p>
 * The constraintlayout Transition easing lambdas are left to constraintlayout, which runs its own:
 * which of its seven curves each R8 name stood for is not recorded.
 */
public final class CompatHelper implements OnApplyWindowInsetsListener, TextInputLayout.LengthCounter {

    public final byte apiLevel;

    public CompatHelper(byte apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * Each accessor and cast here names a member from a later platform release (shortcut classes
     * from API 25, RGBA_F16 from 26, signingInfo and PrecomputedText from 28, ProfilingManager
     * from 35), so callers must check the device's API level before calling.
     */
    public static Bitmap.Config getRgbaF16Config() { return Bitmap.Config.RGBA_F16; }

    public static SigningInfo getSigningInfo(PackageInfo pkgInfo) { return pkgInfo.signingInfo; }
    public static Class getShortcutManagerClass() { return ShortcutManager.class; }
    public static Class getProfilingManagerClass() { return ProfilingManager.class; }

    /**
     * Answers false for null, since instanceof never matches null.
     */
    public static boolean isPrecomputedText(Object any) { return any instanceof PrecomputedText; }
    /**
     * These casts throw ClassCastException when the object has another type and let null through
     * unchanged.
     */
    public static ShortcutInfo asShortcutInfo(Object any) { return (ShortcutInfo) any; }
    public static ShortcutManager asShortcutManager(Object any) { return (ShortcutManager) any; }
    public static ProfilingManager asProfilingManager(Object any) { return (ProfilingManager) any; }

    /**
     * Every throw helper below ends in a throw, so none returns normally even though each is
     * declared void.
     */
    public static void throwIllegalState(String message) { throw new IllegalStateException(message);}
    /**
     * Calling toString means a null argument raises NullPointerException instead, here and in
     * throwIllegalArgumentFor.
     */
    public static void throwIllegalStateFor(Object any) { throw new IllegalStateException(any.toString()); }
    /**
     * The three values are joined with no separator and the cause is kept: item "a", action "b"
     * and state "c" give the message "abc".
     */
    public static void throwIllegalStateWithCause(Object item, Object action, Object state, Throwable cause) { throw new IllegalStateException("" + item + action + state, cause); }
    /**
     * Appends the number straight after the prefix: num 5 with prefix "Index " gives "Index 5".
     */
    public static void throwIllegalStateWithIndex(int num, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(num);
        throw new IllegalStateException(builder.toString().toString());
    }
    public static void throwIllegalStateWithInt(int num, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(num);
        throw new IllegalStateException(builder.toString());
    }
    public static void throwIllegalStateWithValue(Object any, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(any);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgument() { throw new IllegalArgumentException(); }
    public static void throwIllegalArgumentFor(Object any) { throw new IllegalArgumentException(any.toString()); }
    /**
     * The values follow the prefix with nothing between them, so any spacing has to be part of the
     * prefix or the values.
     */
    public static void throwIllegalArgumentWithTwo(String prefix, Object any, Object other) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(any);
        builder.append(other);
        throw new IllegalArgumentException(builder.toString());
    }
    public static void throwIllegalArgumentWithFour(String action, Object item, Object data, Object operator, Object expected) {
        StringBuilder builder = new StringBuilder(action);
        builder.append(item);
        builder.append(data);
        builder.append(operator);
        builder.append(expected);
        throw new IllegalArgumentException(builder.toString());
    }
    public static void throwIllegalArgumentWithValues(String prefix, Object item, Object value, Object exclude, Object suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(item);
        builder.append(value);
        builder.append(exclude);
        builder.append(suffix);
        throw new IllegalArgumentException(builder.toString());
    }
    /**
     * Float text follows StringBuilder: prefix "Scale ", value 1.5f and suffix "x" give "Scale
     * 1.5x".
     */
    public static void throwIllegalArgumentWithFloat(String prefix, float value, Object suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        throw new IllegalArgumentException(builder.toString());
    }
    /**
     * Puts " and " between the two values: prefix "Cannot combine " with A and B gives "Cannot
     * combine A and B".
     */
    public static void throwIllegalArgumentWithAnd(String prefix, Object item, Object expected) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(item);
        builder.append(" and ");
        builder.append(expected);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Unlike its neighbours this throws a plain RuntimeException.
     */
    public static void throwItemTypeMismatch(Object other, Object instance) { throw new RuntimeException(other + " must deal with item type " + instance); }
    /**
     * With target 3 and current 2 the message ends "Expected:3, array size:2".
     */
    public static void throwSpanCountMismatch(int target, int current) { throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + target + ", array size:" + current); }
    /**
     * Adds a period after the count and throws a checked exception: count 4 after "Bad size "
     * gives "Bad size 4.".
     */
    public static void throwInvalidObject(int count, String message) throws InvalidObjectException {
        StringBuilder builder = new StringBuilder(message);
        builder.append(count);
        builder.append('.');
        throw new InvalidObjectException(builder.toString());
    }

    // Throws the checked IOException without declaring it.
    public static void throwContentLengthMismatch(long length, int count) { throw sneakyThrow(new IOException("Content-Length (" + length + ") and stream length (" + count + ") disagree")); }

    @Override
    public int countLength(Editable editable) {
        // Counts the characters; no text counts as none.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int defaultCode = SplashAdActivity.DEFAULT_CODE;
        // Takes the combined system bar insets, status and navigation bars alike, and replaces the
        // view's whole padding with them, so padding set in layout is lost.
        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int paddingLeft = navigationBarInsets.left;
        int paddingRight = navigationBarInsets.right;
        int paddingBottom = navigationBarInsets.bottom;
        v.setPadding(paddingLeft, navigationBarInsets.top, paddingRight, paddingBottom);
        // Returning CONSUMED stops these insets from reaching the view's children, so they are not
        // padded a second time.
        WindowInsetsCompat CONSUMED = WindowInsetsCompat.CONSUMED;
        return CONSUMED;
    }

    /**
     * The cast to T is unchecked and erased at run time, so the checked exception escapes without
     * a throws clause; the RuntimeException return type lets callers write throw sneakyThrow(...),
     * though no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

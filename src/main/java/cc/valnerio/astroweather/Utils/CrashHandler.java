/*
 * Loads the nativecrashhandler library and declares one native method taking a path.
 */
package cc.valnerio.astroweather.Utils;

public abstract class CrashHandler {
    static {
        System.loadLibrary("nativecrashhandler");
    }

    public static native void setupNativeCrashesListener(String path);
}

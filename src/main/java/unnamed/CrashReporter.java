/*
 * Holds a static ErrorReporter; report forwards an exception and two strings to it, and drops them
 * while none is set.
 */
package unnamed;

public abstract class CrashReporter {
    public static ErrorReporter logger = null;

    public boolean installed = false;

    public Thread.UncaughtExceptionHandler defaultHandler = null;

    public static void report(Throwable th, String str, String str2) {
        ErrorReporter errorReporter = logger;
        if (errorReporter != null) {
            errorReporter.recordException(th, str, str2);
        }
    }
}

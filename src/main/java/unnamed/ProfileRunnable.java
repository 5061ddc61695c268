/*
 * Defers one call, chosen by kind, to a static method that takes target, an int position and a
 * value. Kinds 0 and 1 call ProfileInstaller a or b with a DiagnosticsCallback target; any other
 * kind calls DeviceProfileWriter a.
 */
package unnamed;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

public final class ProfileRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int position;
    public final Object value;

    public ProfileRunnable(Object target, int position, Object value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Object value = this.value;
        int position = this.position;
        Object target = this.target;
        // The target type must match the kind. A mismatch throws ClassCastException only when run
        // executes, not at construction.
        switch (kind) {
            case 0:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) target, position, value);
                return;
            case 1:
                ProfileInstaller.b((ProfileInstaller.DiagnosticsCallback) target, position, value);
                return;
            default:
                DeviceProfileWriter.a((DeviceProfileWriter) target, position, value);
                return;
        }
    }
}

/*
 * Wraps a Runnable as a timed task that runs it directly and describes itself for debugging.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends TimedRunnable {
    public final Runnable block;

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        // For a block of class Foo with timeMillis 500 and enabled false, this builds "Task[Foo@…,
        // 500, Non-blocking]", where the address part comes from DebugStringsKt.getHexAddress.
        StringBuilder text = new StringBuilder();
        text.append("Task[");
        Runnable block = this.block;
        StringBuilder builder = text.append(block.getClass().getSimpleName());
        char separator = '@';
        builder = builder.append(separator);
        builder = builder.append(DebugStringsKt.getHexAddress(block));
        separator = ',';
        builder = builder.append(separator);
        builder = builder.append(" ");
        long time = this.timeMillis;
        builder = builder.append(time);
        separator = ',';
        builder = builder.append(separator);
        builder = builder.append(" ");
        String mode;
        // The enabled field inherited from TimedRunnable picks the label: true prints Blocking and
        // false prints Non-blocking.
        if (this.enabled) {
            mode = "Blocking";
        } else {
            mode = "Non-blocking";
        }

        builder = builder.append(mode);
        separator = ']';
        builder.append(separator);
        return text.toString();
    }

    public RunnableTask(Runnable block, long timeMillis, boolean enabled) {
        super(timeMillis, enabled);
        this.block = block;
    }
}

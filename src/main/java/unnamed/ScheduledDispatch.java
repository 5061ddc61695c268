/*
 * A delayed task that, when run, asks its continuation to resume through the stored handle.
 */
package unnamed;

public final class ScheduledDispatch extends DelayedTask {
    public final TaskNode handle;
    public final CancellableContinuation2 target;

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder();
        String base = super.toString();
        // The continuation's own text follows the base description directly, with no separator.
        return text.append(base).append(this.target).toString();
    }

    @Override
    public final void run() {
        this.target.scheduleResume(this.handle);
    }

    public ScheduledDispatch(TaskNode handle, long timeMillis, CancellableContinuation2 target) {
        super(timeMillis);
        this.handle = handle;
        this.target = target;
    }
}

/*
 * Abstract Runnable base giving subclasses a mutable millisecond time and an enabled flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable
{
    public long timeMillis;
    public boolean enabled;

    public TimedRunnable(long timeMillis, boolean enabled)
    {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }
}

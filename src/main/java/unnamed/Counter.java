/*
 * Abstract counter whose increment adds one by reading getCount and passing the result to
 * setCount.
 */
package unnamed;

public abstract class Counter {
    public abstract void setCount(int count);

    public abstract int getCount();

    public abstract Object getValue();

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}

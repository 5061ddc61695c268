/*
 * Immutable pairing of a min and a max ResultPage with a long stamp.
 */
package unnamed;

public final class GeoBounds {
    public final ResultPage min;
    public final ResultPage max;
    public final long stamp;

    public GeoBounds(ResultPage min, ResultPage max, long stamp) {
        this.min = min;
        this.max = max;
        this.stamp = stamp;
    }
}

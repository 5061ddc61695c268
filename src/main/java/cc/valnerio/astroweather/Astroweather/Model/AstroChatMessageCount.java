/*
 * Immutable holder for a single message count, fixed when the object is constructed.
 */
package cc.valnerio.astroweather.Astroweather.Model;

public final class AstroChatMessageCount {
    private final int count;

    public AstroChatMessageCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}

/*
 * Passes its engine reference, two longs and the flag unchanged to TileTaskBase.
 */
package unnamed;

public final class TileTask extends TileTaskBase {
    public TileTask(MapEngineRef mapEngineRef, long first, long second, boolean flag) {
        super(mapEngineRef, first, second, flag);
    }
}

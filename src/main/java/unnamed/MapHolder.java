/*
 * Holds one HashMap that every constructor branch creates empty, so the byte argument does not
 * change the resulting state; DEFAULT is a separate MultiTypeLoaderFactory built with byte 1.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public static final MultiTypeLoaderFactory DEFAULT = new MultiTypeLoaderFactory((byte) 1);
    public final HashMap map;

    public MapHolder(byte b) {
        switch (b) {
            case 1:
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                this.map = hashMap;
                break;
            case 2:
                this.map = new HashMap();
                break;
            default:
                this.map = new HashMap();
                break;
        }
    }
}

// Stand-in for AMap's tile overlay (com.amap.api:3dmap; see com.amap.api.maps.MapView): its provider, the tiles
// asked for and the images it gave, by "z/x/y".
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TileOverlay {
    public final TileProvider provider;
    public final Set<String> requested = new HashSet<>();
    public final Map<String, Bitmap> tiles = new HashMap<>();

    public TileOverlay(TileProvider provider) {
        this.provider = provider;
    }
}

// Stand-in for AMap's tile source (com.amap.api:3dmap; see com.amap.api.maps.MapView): asked for each tile in view.
package com.amap.api.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}

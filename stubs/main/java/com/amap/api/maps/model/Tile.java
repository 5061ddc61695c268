// Stand-in for AMap's tile (com.amap.api:3dmap; see com.amap.api.maps.MapView): an encoded image.
package com.amap.api.maps.model;

public class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}

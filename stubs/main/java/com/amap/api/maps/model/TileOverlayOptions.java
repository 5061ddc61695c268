// Stand-in for AMap's tile overlay settings (com.amap.api:3dmap; see com.amap.api.maps.MapView).
package com.amap.api.maps.model;

public class TileOverlayOptions {
    private TileProvider provider;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.provider = provider;
        return this;
    }

    public TileProvider getTileProvider() {
        return provider;
    }
}

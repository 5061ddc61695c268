/*
 * Keeps two AMap tile overlays in step with the map language and MapsInitializer's world-grid
 * setting. updateOverlays creates the overlays on demand, stores each setting in its flag and
 * toggles visibility when a flag changes. createOverlays adds both from one shared options object
 * while baseOverlay is still null.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

public final class TileOverlayManager {
    public final AMapWrapper map;

    public TileOverlay baseOverlay;
    public boolean showEnglishOverlay = false;

    public TileOverlay worldGridOverlay;
    public boolean showWorldGrid = false;

    public TileOverlayManager(AMapWrapper map) {
        this.map = map;
    }

    public final void updateOverlays() {
        // English Overlay
        boolean isEnglish = map.r.getMapLanguage().equals("en");
        // createOverlays runs before the flag is updated, so on the first switch to English the
        // overlay is added with visible(false) and then shown by setVisible(true) below.
        if (isEnglish) {
            createOverlays();
        }
        if (showEnglishOverlay != isEnglish) {
            showEnglishOverlay = isEnglish;
            // This is null when no creation was attempted or addTileOverlay threw.
            if (baseOverlay != null) {
                baseOverlay.setVisible(isEnglish);
            }
        }

        // World Grid
        boolean toggleWorldGridMap = MapsInitializer.isLoadWorldGridMap();
        if (toggleWorldGridMap) {
            createOverlays();
        }
        if (showWorldGrid != toggleWorldGridMap) {
            showWorldGrid = toggleWorldGridMap;
            if (worldGridOverlay != null) {
                worldGridOverlay.setVisible(toggleWorldGridMap);
            }
        }
    }

    public final void createOverlays() {
        // Only baseOverlay is checked, so once it exists, calls from either branch of
        // updateOverlays add nothing.
        if (baseOverlay == null) {
            Object sharedBuffer = ScratchBuffer.c;
            ScratchBuffer tileProvider = new ScratchBuffer((byte) 9, false);
            tileProvider.b = map.r;
            TileOverlayOptions options = new TileOverlayOptions().tileProvider(tileProvider);
            // 10 << 20 is 10485760 and 20 << 10 is 20480; these sizes, and the visibility taken
            // from showEnglishOverlay, apply to both overlays.
            options.memCacheSize(10 << 20);
            options.diskCacheSize(20 << 10);
            options.visible(showEnglishOverlay);
            try {
                baseOverlay = map.addTileOverlay(options);
                worldGridOverlay = map.addTileOverlay(options);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

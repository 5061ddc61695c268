// Stand-in for AMap's map controller (com.amap.api:3dmap; see MapView): keeps the camera, the markers, lines and
// tile overlays, and fetches the tiles in view from each overlay's provider on a worker thread, as the SDK does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMap {
    private static final ExecutorService TILE_LOADER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "map-tiles");
        thread.setDaemon(true);
        return thread;
    });

    final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Nothing is rendered natively, so the map counts as loaded once the view's queued work has run. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        main.post(listener::onMapLoaded);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom != null ? update.zoom : camera.zoom);
        view.invalidate();
        loadTiles();
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options.getTileProvider());
        overlays.add(overlay);
        loadTiles();
        return overlay;
    }

    /** Asks each overlay's provider for the tiles in view at the camera's whole zoom level that it has not given yet. */
    void loadTiles() {
        for (TileOverlay overlay : overlays) {
            forEachTileInView((x, y, z, key, bounds) -> {
                if (overlay.requested.add(key)) {
                    TILE_LOADER.execute(() -> {
                        Tile tile = overlay.provider.getTile(x, y, z);
                        if (tile == null || tile.data == null) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                        main.post(() -> {
                            overlay.tiles.put(key, bitmap);
                            view.invalidate();
                        });
                    });
                }
            });
        }
    }

    private interface TileVisitor {
        void visit(int x, int y, int z, String key, Rect bounds);
    }

    /** Web Mercator tiles of 256 px at a whole zoom level, scaled to the camera's zoom; x wraps around the world. */
    private void forEachTileInView(TileVisitor visitor) {
        int z = (int) Math.floor(camera.zoom);
        int n = 1 << z;
        double size = 256 * Math.pow(2, camera.zoom - z);
        double left = Projection.worldX(camera.target.longitude, camera.zoom) - view.getWidth() / 2.0;
        double top = Projection.worldY(camera.target.latitude, camera.zoom) - view.getHeight() / 2.0;
        for (int ty = Math.max(0, (int) Math.floor(top / size)); ty <= Math.min(n - 1, (int) Math.floor((top + view.getHeight()) / size)); ty++) {
            for (int tx = (int) Math.floor(left / size); tx <= (int) Math.floor((left + view.getWidth()) / size); tx++) {
                int x0 = (int) Math.round(tx * size - left), y0 = (int) Math.round(ty * size - top);
                int x = Math.floorMod(tx, n);
                visitor.visit(x, ty, z, z + "/" + x + "/" + ty, new Rect(x0, y0, x0 + (int) Math.round(size), y0 + (int) Math.round(size)));
            }
        }
    }

    /**
     * Layers are drawn in a fixed order, tile overlays first, then lines, then markers; AMap
     * instead stacks overlays by their z-index.
     */
    void draw(Canvas canvas) {
        for (TileOverlay overlay : overlays) {
            forEachTileInView((x, y, z, key, bounds) -> {
                Bitmap bitmap = overlay.tiles.get(key);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, bounds, null);
                }
            });
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            paint.setColor(polyline.options.getColor());
            paint.setStrokeWidth(polyline.options.getWidth());
            Point previous = null;
            for (LatLng point : polyline.options.getPoints()) {
                Point current = projection.toScreenLocation(point);
                if (previous != null) {
                    canvas.drawLine(previous.x, previous.y, current.x, current.y, paint);
                }
                previous = current;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE53935);
        for (Marker marker : markers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            // Each marker is drawn as the same red dot of radius 12 px at its point, unlike AMap,
            // which draws the marker's icon (a pin by default).
            canvas.drawCircle(point.x, point.y, 12, paint);
        }
    }
}

/*
 * Tracks markers by id in a concurrent map of holders and shows each marker's icon view as a child
 * of this FrameLayout laid over the map. updateOverlaysPosition turns each marker's LatLng into
 * pixels and subtracts the anchor share of the icon size. It stores the resulting top-left in the
 * holder and sets a dirty flag, then calls redrawOverlays, which adds a view on its first
 * placement and later moves it while dirty. Hit tests, bounds, visible-marker lists and
 * screenshots all read the views' hit rectangles. Info window calls go through the map wrapper,
 * and each holder records whether its window is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.interfaces.INativeOverlayLayer;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.amap.mapcore.FPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Native overlay layer that places marker icon views over the map.
 */
public final class NativeOverlayContainer extends FrameLayout implements INativeOverlayLayer {
    /**
     * Supplies the LatLng-to-pixel conversion, the mapWidth and mapHeight used for on-screen
     * tests, and the info window calls.
     */
    public final AMapWrapper map;
    /**
     * Keyed by marker id; iterating a ConcurrentHashMap tolerates concurrent puts and removes
     * without ConcurrentModificationException, and each holder's offsets and dirty flag are read
     * and written under that holder's own lock.
     */
    public final ConcurrentHashMap<String, MarkerOverlayHolder> overlays = new ConcurrentHashMap<>();

    public NativeOverlayContainer(Context context, AMapWrapper map) {
        super(context);
        this.map = map;
    }

    /**
     * Treats the view as visible when its hit rectangle overlaps 0..mapWidth by 0..mapHeight, with
     * edges included: a rect with right = 0 counts, one with right = -1 does not; a missing or
     * GONE view is never visible.
     */
    public final boolean isVisibleOnScreen(MarkerOverlayHolder holder) {
        final View marker = holder.getView();

        if (marker == null || marker.getVisibility() == View.GONE) {
            return false;
        }

        Rect markerRect = new Rect();
        marker.getHitRect(markerRect);

        AMapWrapper aMapWrapper = this.map;

        return markerRect.top <= aMapWrapper.mapHeight && markerRect.bottom >= 0 && markerRect.left <= aMapWrapper.mapWidth && markerRect.right >= 0;
    }

    @Override
    public final void addNativeOverlay(Marker marker, MarkerOptions options) {
        // A new holder starts unattached and clean with zero offsets, so redrawOverlays adds no
        // view for it until updateOverlaysPosition has stored positive offsets; putting an
        // existing id replaces that id's holder in the map.
        MarkerOverlayHolder holder = new MarkerOverlayHolder();
        holder.lastX = 0;
        holder.lastY = 0;
        holder.offsetX = 0;
        holder.offsetY = 0;
        holder.positionDirty = false;
        holder.infoWindowShown = false;
        holder.attached = false;
        holder.iconWidth = 0;
        holder.iconHeight = 0;
        holder.marker = marker;

        overlays.put(marker.getId(), holder);
    }

    @Override
    public final boolean checkInBounds(String id) {
        // An unknown id yields false rather than an error.
        MarkerOverlayHolder holder = overlays.get(id);
        if (holder != null) {
            return isVisibleOnScreen(holder);
        } else {
            return false;
        }
    }

    @Override
    public final void clear() {
        // Each child view is detached before the map is emptied, so no holder's view stays in the
        // layout after clear.
        ConcurrentHashMap<String, MarkerOverlayHolder> overlays = this.overlays;

        for (Map.Entry<String, MarkerOverlayHolder> entry : overlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();
            if (holder == null) {
                continue;
            }
            View marker = holder.getView();

            if (marker != null) {
                removeView(marker);
            }
        }

        overlays.clear();
    }

    @Override
    public final BaseOverlay getHitOverlay(DPoint point, int idFlag) {
        // Only markers whose id contains "MARKER" and whose icon view's hit rectangle contains the
        // point are hit. The point is truncated, so x = 10.9 is tested as 10. With no icon view
        // the Rect stays empty, and an empty Rect contains no point.
        List<Marker> hitMarkers = new ArrayList<>();

        for (Map.Entry<String, MarkerOverlayHolder> entry : overlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();
            if (holder == null) {
                continue;
            }
            Marker marker = holder.marker;

            View view = marker.getOptions().getIconView();
            Rect markerRect = new Rect();
            if (view != null) {
                view.getHitRect(markerRect);
            }

            if (markerRect.contains((int) point.x, (int) point.y)) {
                if (marker.getId().contains("MARKER")) {
                    hitMarkers.add(marker);
                }
            }
        }
        if (hitMarkers.size() > 0) {
            // The candidates are sorted with MarkerSortComparator in mode 2, and the last one is
            // returned; with no hits the result is null.
            Collections.sort(hitMarkers, new MarkerSortComparator((byte) 2));
            return hitMarkers.get(hitMarkers.size() - 1);
        }
        return null;
    }

    @Override
    public List<Marker> getMapScreenMarkers() {
        // Collects markers whose id contains "MARKER" and whose view passes isVisibleOnScreen;
        // holders without a marker are skipped.
        List<Marker> retList = new ArrayList<Marker>();

        for (Map.Entry<String, MarkerOverlayHolder> entry : overlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();
            String id = entry.getKey();

            if (holder == null) {
                continue;
            }
            if (!id.contains("MARKER")) {
                continue;
            }
            if (isVisibleOnScreen(holder)) {
                Marker marker = holder.marker;
                if (marker != null) {
                    retList.add(marker);
                }
            }
        }

        return retList;
    }

    @Override
    public final void getMarkerInfoWindowOffset(String id, FPoint offset) {
        MarkerOverlayHolder holder = overlays.get(id);

        if (holder != null) {
            Marker marker = holder.marker;
            if (marker != null) {
                MarkerOptions options = marker.getOptions();
                if (options != null) {
                    float x = options.getInfoWindowOffsetX();
                    MarkerOptions markerOptions = marker.getOptions();
                    int width = 0;
                    if (markerOptions != null) {
                        View iconView = markerOptions.getIconView();
                        width = iconView != null ? iconView.getWidth() : 0;
                        // A view that has not been laid out reports width 0, so the holder
                        // measures it and its iconWidth is used instead.
                        if (width == 0 && iconView != null) {
                            holder.measure(iconView);
                            width = holder.iconWidth;
                        }
                    }
                    x += marker.getOptions().getAnchorU() * width;

                    offset.x = x;
                    offset.y = options.getInfoWindowOffsetY();
                }
            }
        }
    }

    @Override
    public final Rect getOverlayBoundRect(String id) {
        // Returns an empty Rect when the id or its view is missing, so callers always get a
        // non-null rectangle.
        Rect rect = new Rect();
        MarkerOverlayHolder holder = overlays.get(id);
        if (holder != null) {
            View marker = holder.getView();
            if (marker != null) {
                marker.getHitRect(rect);
            }
        }
        return rect;
    }

    @Override
    public final void getOverlayScreenPos(String id, FPoint point) {
        // Reports the stored top-left corner computed by updateOverlaysPosition, not the anchor
        // point; an unknown id leaves point unchanged.
        MarkerOverlayHolder holder = overlays.get(id);
        if (holder == null) {
            return;
        }
        synchronized (holder) {
            point.x = holder.offsetX;
        }
        synchronized (holder) {
            point.y = holder.offsetY;
        }
    }

    @Override
    public final void hideInfoWindow(String id) {
        // The shown flag is cleared first, and any exception from the wrapper is printed and
        // swallowed; the wrapper call takes no id.
        MarkerOverlayHolder holder = overlays.get(id);

        if (holder == null) {
            return;
        }
        holder.infoWindowShown = false;

        try {
            map.hideInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isInfoWindowShown(String id) {
        // False when the id is unknown or the holder has no marker.
        MarkerOverlayHolder holder = overlays.get(id);

        if (holder != null && holder.marker != null) {
            return holder.infoWindowShown;
        }

        return false;
    }

    @Override
    public final void redrawOverlays() {
        ConcurrentHashMap<String, MarkerOverlayHolder> mOverlays = this.overlays;

        for (Map.Entry<String, MarkerOverlayHolder> entry : mOverlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();

            if (holder == null) {
                continue;
            }

            // Taken from a pool and recycled at the end of each pass. It is filled by the pixel
            // conversion only when the marker's latlng or anchor update flag is set; otherwise it
            // is used as obtained.
            IPoint ipoint = IPoint.obtain();

            Marker marker = holder.marker;
            MarkerOptions.MarkerUpdateFlags updateFlags = marker.getOptions().getUpdateFlags();
            if (updateFlags.latlngUpdate || updateFlags.anchorUpdate) {
                LatLng latlng = marker.getPosition();
                if (latlng != null) {
                    map.getLatLng2Pixel(latlng.latitude, latlng.longitude, ipoint);
                }
            }

            // First placement: the view is added with its top-left as margins, but only once both
            // offsets are positive. A marker whose top-left is at x = -5 or x = 0 stays unattached
            // and is retried on later passes.
            if (!holder.attached) {
                int newX = ipoint.x;
                int newY = ipoint.y;

                LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                );

                int offsetX;
                synchronized (holder) {
                    offsetX = holder.offsetX;
                }
                int offsetY;
                synchronized (holder) {
                    offsetY = holder.offsetY;
                }
                if (offsetX > 0 && offsetY > 0) {
                    params.leftMargin = offsetX;
                    params.topMargin = offsetY;

                    View view = holder.getView();

                    if (view != null) {
                        view.setZ(holder.marker.getZIndex());
                        this.addView(view, params);
                    }

                    // The holder is marked attached and its pixel position recorded even when it
                    // has no view, so later passes take the move branch.
                    holder.attached = true;
                    holder.positionDirty = false;
                    holder.lastX = newX;
                    holder.lastY = newY;
                }
            } else {
                // Mirrors the options' visibility onto the view, as VISIBLE or GONE, only when the
                // two differ; a GONE view then fails isVisibleOnScreen.
                MarkerOptions options = holder.marker.getOptions();
                View view = null;
                if (options != null) {
                    view = options.getIconView();
                    if (view != null) {
                        boolean viewVisible = options.isVisible();
                        boolean markerVisible = view.getVisibility() == View.VISIBLE;

                        if (viewVisible != markerVisible) {
                            view.setVisibility(options.isVisible() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                int newX = ipoint.x;
                int newY = ipoint.y;

                // Runs under the holder lock that updateOverlaysPosition uses when writing offsets
                // and the dirty flag, so a move never mixes old and new values. The dirty flag is
                // cleared only when an icon view was moved. A -1 pixel coordinate leaves lastX or
                // lastY as it was.
                synchronized (holder) {
                    if (holder.positionDirty) {
                        MarkerOptions options2 = holder.marker.getOptions();
                        if (options2 != null) {
                            View iconVeiw = options2.getIconView();

                            if (iconVeiw != null) {
                                iconVeiw.setX(holder.offsetX);
                                iconVeiw.setY(holder.offsetY);
                                iconVeiw.setZ(options2.getZIndex());

                                if (newX != -1) {
                                    holder.lastX = newX;
                                }
                                if (newY != -1) {
                                    holder.lastY = newY;
                                }

                                holder.positionDirty = false;
                            }
                        }
                    }
                }
            }

            // Returns the point to its pool; it must not be used after this.
            ipoint.recycle();
        }
    }

    @Override
    public final void removeNativeOverlay(String id) {
        // The child view is removed before the map entry, and an unknown id does nothing.
        ConcurrentHashMap<String, MarkerOverlayHolder> overlays = this.overlays;
        MarkerOverlayHolder holder = overlays.get(id);
        if (holder != null) {
            View marker = holder.getView();
            if (marker != null) {
                removeView(marker);
            }
            overlays.remove(id);
        }
    }

    @Override
    public final void screenShotOverlays(Canvas canvas) {
        for (Map.Entry<String, MarkerOverlayHolder> entry : overlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();
            if (holder == null) {
                continue;
            }
            View marker = holder.getView();

            if (marker != null) {
                marker.setDrawingCacheEnabled(true);
                marker.invalidate();
                marker.buildDrawingCache();
                Bitmap drawingCache = marker.getDrawingCache();

                if (drawingCache != null) {
                    Rect markerRect = new Rect();
                    marker.getHitRect(markerRect);
                    canvas.drawBitmap(
                        drawingCache, markerRect.left, markerRect.top, new Paint()
                    );
                }

                marker.setDrawingCacheEnabled(false);
            }
        }
    }

    @Override
    public void set2Top(String id) {
        MarkerOverlayHolder holder = overlays.get(id);

        if (holder == null) {
            return;
        }
        View view = holder.getView();
        // bringToFront moves the view to the end of this layout's child order, so it draws above
        // its siblings.
        view.setFocusable(true);
        view.bringToFront();
    }

    @Override
    public final void showInfoWindow(String id) {
        // The shown flag is set after the wrapper call, even if that call threw; an unknown id or
        // a missing marker returns early.
        MarkerOverlayHolder holder = overlays.get(id);
        Marker marker;
        if (holder != null) {
            marker = holder.marker;

            if (marker == null) {
                return;
            }
        } else {
            return;
        }

        try {
            map.showInfoWindow(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.infoWindowShown = true;
    }

    @Override
    public final void updateOverlayOption(String id, MarkerOptions options) {
        // Null options or an unknown id are ignored; otherwise the marker itself takes the new
        // options.
        MarkerOverlayHolder holder = overlays.get(id);
        Marker marker;
        if (holder != null) {
            marker = holder.marker;

            if (marker == null || options == null) {
                return;
            }
        } else {
            return;
        }

        marker.setMarkerOptions(options);
    }

    @Override
    public final void updateOverlaysPosition() {
        boolean shouldUpdateInfoWin = false;

        for (Map.Entry<String, MarkerOverlayHolder> entry : overlays.entrySet()) {
            MarkerOverlayHolder holder = entry.getValue();
            Marker marker;

            if (holder == null) {
                continue;
            } else {
                marker = holder.marker;
            }

            if (marker == null) {
                continue;
            }

            LatLng latLng = marker.getPosition();

            IPoint ipoint = IPoint.obtain();

            if (latLng != null) {
                map.getLatLng2Pixel(latLng.latitude, latLng.longitude, ipoint);
            }

            int newX = ipoint.x;
            int newY = ipoint.y;

            synchronized (holder) {
                MarkerOptions options = holder.marker.getOptions();
                if (options != null) {
                    float anchorU = options.getAnchorU();
                    float anchorV = options.getAnchorV();

                    View markerView = options.getIconView();
                    // A view not yet laid out reports 0 for its size, so the holder measures it
                    // and its iconWidth or iconHeight is used.
                    int width = 0;
                    int height = 0;
                    if (markerView != null) {
                        MarkerOptions options1 = holder.marker.getOptions();
                        if (options1 != null) {
                            View iconView = options1.getIconView();
                            width = iconView.getWidth();
                            if (width == 0) {
                                holder.measure(iconView);
                                width = holder.iconWidth;
                            }
                        }
                        MarkerOptions options2 = holder.marker.getOptions();
                        if (options2 != null) {
                            View iconView = options2.getIconView();
                            height = iconView.getHeight();
                            if (height == 0) {
                                holder.measure(iconView);
                                height = holder.iconHeight;
                            }
                        }
                    }

                    int offsetX = 0;
                    int offsetY = 0;

                    if (markerView != null) {
                        // Example: anchorU 0.5 and anchorV 1.0 on a 40x60 icon give offsets 20 and
                        // 60, so a marker at pixel (200, 300) gets top-left (180, 240).
                        offsetX = (int) (anchorU * width);
                        offsetY = (int) (anchorV * height);
                    }

                    // The top-left is only recomputed when both anchor offsets are nonzero:
                    // anchorU 0, or 0.01 on a 40 px icon (0.4 truncated to 0), leaves the stored
                    // offsets unchanged.
                    if (offsetX != 0 && offsetY != 0) {
                        // Ignores jitter of 2 px or less against the last placed position: with
                        // lastX 200, newX 202 keeps the old offset, while 203 recomputes it and
                        // marks the holder dirty.
                        if (Math.abs(holder.lastX - newX) > 2) {
                            offsetX = newX - offsetX;
                            holder.offsetX = offsetX;
                            holder.positionDirty = true;
                        }

                        if (Math.abs(holder.lastY - newY) > 2) {
                            offsetY = newY - offsetY;
                            holder.offsetY = offsetY;
                            holder.positionDirty = true;
                        }
                    }
                }
            }

            ipoint.recycle();

            // Checked before redrawOverlays runs, because redrawOverlays clears positionDirty; the
            // info window is redrawn at most once per call.
            if (holder.infoWindowShown && holder.positionDirty) {
                shouldUpdateInfoWin = true;
            }
        }

        redrawOverlays();
        if (shouldUpdateInfoWin) {
            map.redrawInfoWindow();
        }
    }
}

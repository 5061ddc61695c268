/*
 * Keeps the wrapper's crossVectorOverlay field pointing at a live overlay. On release, it clears
 * the field only if the field holds that same overlay and the overlay is marked removed. On
 * revival, it stores any overlay that is not removed.
 */
package unnamed;

import com.autonavi.base.ae.gmap.gloverlay.CrossVectorOverlay;

/**
 * Keeps the map's current cross vector overlay in sync with its release state.
 */
public final class OverlayReleaseListener implements CrossVectorOverlay.OnReleaseListener {
    public final AMapWrapper owner;

    public OverlayReleaseListener(AMapWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease(CrossVectorOverlay overlay) {
        if (owner.crossVectorOverlay == overlay) {
            if (overlay.isRemoved()) {
                owner.crossVectorOverlay = null;
            }
        }
    }

    @Override
    public final void onRevived(CrossVectorOverlay overlay) {
        if (!overlay.isRemoved()) {
            owner.crossVectorOverlay = overlay;
        }
    }
}

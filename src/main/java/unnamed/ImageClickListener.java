package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cc.valnerio.astroweather.Common.ImageViewerActivity;
import cc.valnerio.astroweather.Satellite.SatelliteImageFragment;

/**
 * The clicks of a SatelliteImageFragment page: kind 0 opens the image full screen, kind 1 (the
 * refresh button) loads it again.
 */
public final class ImageClickListener implements View.OnClickListener {
    private final SatelliteImageFragment fragment;
    private final byte kind;

    public ImageClickListener(SatelliteImageFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind but 0 reloads.
        if (kind == 0) {
            // The viewer opens imageUrl as given; unlike IntentFactory.imageViewerIntent, this
            // sets no "cache" extra.
            fragment.startActivity(new Intent(fragment.requireContext(), ImageViewerActivity.class).setData(Uri.parse(fragment.imageUrl)));
        } else {
            fragment.loadImage();
        }
    }
}

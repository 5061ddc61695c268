/*
 * Handles image events from a subsampling scale image view for the image viewer activity. Each of
 * the three load-error callbacks logs the exception under its own message and shows a short toast.
 * The loaded, ready and preview-released events do nothing. The activity is held through a weak
 * reference, so the listener does not keep it alive.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cc.valnerio.astroweather.Common.ImageViewerActivity;
import cc.valnerio.astroweather.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.lang.ref.WeakReference;

public final class ImageViewerEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final WeakReference activityRef;

    public ImageViewerEventListener(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void onImageLoadError(Exception exc) {
        Log.e("ImageViewer", "onImageLoadError", exc);
        ImageViewerActivity act = (ImageViewerActivity) this.activityRef.get();
        // The activity may already be collected, and then the error is only logged.
        if (act == null) return;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(act, R.string.image_load_failed, 0).show();
    }

    @Override
    public final void onImageLoaded() {}

    @Override
    public final void onPreviewLoadError(Exception exc) {
        Log.e("ImageViewer", "onPreviewLoadError", exc);
        ImageViewerActivity act = (ImageViewerActivity) this.activityRef.get();
        if (act == null) return;
        Toast.makeText(act, R.string.image_load_failed, 0).show();
    }

    @Override
    public final void onPreviewReleased() {}

    @Override
    public final void onReady() {}

    @Override
    public final void onTileLoadError(Exception exc) {
        Log.e("ImageViewer", "onTileLoadError", exc);
        ImageViewerActivity act = (ImageViewerActivity) this.activityRef.get();
        if (act == null) return;
        Toast.makeText(act, R.string.image_load_failed, 0).show();
    }
}

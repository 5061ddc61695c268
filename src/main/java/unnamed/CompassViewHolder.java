/*
 * Holds a compass ImageView and redraws it to match the map's rotation and camera tilt.
 * invalidateAngle reads both angles from mapController and sets a rotate-then-squash matrix on
 * compassImage. It does nothing until both fields are set, and it reports any failure to
 * ErrorReporter instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.base.ae.gmap.GLMapEngine;

public final class CompassViewHolder extends LinearLayout {
    public ImageView compassImage;
    public Bitmap compassBitmap;
    public Bitmap compassBitmapAlt;
    public Bitmap compassBitmapThird;
    public AMapWrapper mapController;
    public Matrix rotationMatrix;

    public CompassViewHolder(Context context) {
        super(context);
    }

    public final void invalidateAngle() {
        AMapWrapper controller = mapController;
        ImageView imageView = compassImage;
        if (controller != null && imageView != null) {
            try {
                // Engine id stays 0 when the controller has no GL engine.
                int engineId = 0;
                GLMapEngine engine = controller.glMapEngine;
                if (engine != null) {
                    engineId = engine.getEngineIDWithType(1);
                }
                float cameraDegree = controller.getCameraDegree(engineId);
                float mapAngle = controller.getMapAngle(engineId);
                Matrix matrix = this.rotationMatrix;
                if (matrix == null) {
                    matrix = new Matrix();
                    this.rotationMatrix = matrix;
                }
                // Reset so each call starts from identity instead of stacking on the previous
                // rotation.
                matrix.reset();
                // Rotates by the negated map angle about the drawable's center, so the image turns
                // opposite to the map.
                this.rotationMatrix.postRotate(-mapAngle, ((float) imageView.getDrawable().getBounds().width()) / 2.0f, ((float) imageView.getDrawable().getBounds().height()) / 2.0f);
                // Scales height by the cosine of the camera tilt, about the same center. A 60
                // degree tilt gives cos 0.5 and halves the height, while 0 degrees leaves it
                // unchanged.
                this.rotationMatrix.postScale(1.0f, (float) Math.cos((((double) cameraDegree) * 3.141592653589793d) / 180.0d), ((float) imageView.getDrawable().getBounds().width()) / 2.0f, ((float) imageView.getDrawable().getBounds().height()) / 2.0f);
                imageView.setImageMatrix(this.rotationMatrix);
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable, "CompassView", "invalidateAngle");
                throwable.printStackTrace();
            }
        }
    }
}

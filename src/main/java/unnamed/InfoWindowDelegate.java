/*
 * Supplies the AMap info window for point overlays. The first call builds a vertical layout
 * holding two black text views, stores those views on the shared InfoWindowOwner and keeps the
 * resulting params, which later calls return without rebuilding. A failure while building is
 * reported, printed and turned into a null result.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;

public final class InfoWindowDelegate implements AMap.CommonInfoWindowAdapter {
    public final InfoWindowOwner owner;
    public InfoWindowParams windowParams;

    public InfoWindowDelegate(InfoWindowOwner owner) {
        this.owner = owner;
        this.windowParams = null;
    }

    @Override
    public final InfoWindowParams getInfoWindowParams(BasePointOverlay pointOverlay) {
        InfoWindowOwner owner = this.owner;
        Context context = owner.context;
        try {
            if (this.windowParams == null) {
                InfoWindowParams params = new InfoWindowParams();
                // The params are assigned before the views are built, so if a step below throws,
                // this object stays set and later calls return it without rebuilding.
                this.windowParams = params;
                // The background is loaded only when the owner has none yet, while the container
                // and text views are created new each time params are built.
                if (owner.background == null) {
                    owner.background = AssetDrawableLoader.loadBackground(context);
                }
                owner.container = new LinearLayout(context);
                owner.container.setBackground(owner.background);

                owner.titleView = new TextView(context);
                owner.titleView.setText(ResourceStrings.getString(2131034180));
                // 0xFF000000 is opaque black.
                owner.titleView.setTextColor(0xFF000000);

                owner.snippetView = new TextView(context);
                owner.snippetView.setTextColor(0xFF000000);
                owner.snippetView.setText(ResourceStrings.getString(2131034181));

                owner.container.setOrientation(LinearLayout.VERTICAL);
                owner.container.addView(owner.titleView);
                owner.container.addView(owner.snippetView);

                this.windowParams.setInfoWindowType(2);
                this.windowParams.setInfoWindow(owner.container);
            }
            return this.windowParams;
        } catch (Throwable t) {
            ErrorReporter.report(t, "InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
            t.printStackTrace();
            return null;
        }
    }
}

package cc.valnerio.astroweather.Event;

import android.view.ViewGroup;
import android.widget.ImageView;

import cc.valnerio.astroweather.R;

/**
 * Row holder for one native ad layout that also keeps a handle to its image view.
 */
public final class NativeAdViewHolder extends BaseNativeAdViewHolder {
    public final ImageView imageView;

    public NativeAdViewHolder(ViewGroup parent) {
        // The superclass inflates this layout into parent and exposes it as itemView.
        super(parent, R.layout.item_native_ad_native_ad3);

        imageView = itemView.findViewById(R.id.ivImage);
    }
}

/*
 * Inflates the ad row layout that a subclass names and looks up four shared child views once, so
 * binding code can reach them as fields. The layout must contain views with the ids rlAdContainer,
 * ivAdTarget, tvAdType and ivClose; findViewById gives null for any that are absent.
 */
package cc.valnerio.astroweather.Event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.R;

public abstract class BaseNativeAdViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout adContainer;
    public final ImageView adTarget;
    public final TextView adTypeText;
    public final View closeButton;

    public BaseNativeAdViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still lets its layout params apply.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        adContainer = itemView.findViewById(R.id.rlAdContainer);
        adTarget = itemView.findViewById(R.id.ivAdTarget);
        adTypeText = itemView.findViewById(R.id.tvAdType);
        closeButton = itemView.findViewById(R.id.ivClose);
    }

}

package cc.valnerio.astroweather.Event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare holder that keeps a prebuilt view for a RecyclerView row, adding nothing else.
 */
final class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
    public NativeExpressAdViewHolder(View itemView) {
        super(itemView);
    }
}

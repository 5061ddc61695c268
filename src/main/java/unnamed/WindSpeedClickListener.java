package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * A light-pollution legend square: shows the square's teaching-card title (the entry's value, a
 * string resource) in the card's title view, which the legend button hides.
 */
public final class WindSpeedClickListener implements View.OnClickListener {
    public final TextView titleView;
    public final Map.Entry square;
    public final byte kind;

    public WindSpeedClickListener(TextView titleView, Map.Entry square, byte kind) {
        this.titleView = titleView;
        this.square = square;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The entry's value must be an Integer resource id, which unboxes to setText(int) and is
        // resolved there.
        this.titleView.setText((Integer) this.square.getValue());
        // Every tap shows the title; only the legend button hides it again.
        this.titleView.setVisibility(View.VISIBLE);
    }
}

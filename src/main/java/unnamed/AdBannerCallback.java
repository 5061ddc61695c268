package unnamed;

import android.view.View;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The forecast tab's banner events, by kind: 0 the banner was closed, 1 no banner came, 2 a banner
 * arrived. Closed and failed banners give up their slot.
 */
public final class AdBannerCallback implements Function0<Unit> {
    public final AstroweatherFragment fragment;
    public final byte kind;

    public AdBannerCallback(AstroweatherFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                // Only the view is hidden; the loading flags keep their values.
                fragment.adView.setVisibility(View.GONE);
                break;
            case 1:
                // Both flags are cleared, so the fragment holds no banner.
                fragment.adLoading = false;
                fragment.adLoaded = false;
                fragment.adView.setVisibility(View.GONE);
                break;
            default:
                // Any kind other than 0 or 1 counts as an arrival; the view's visibility stays as
                // it is.
                fragment.adLoading = false;
                fragment.adLoaded = true;
                break;
        }
        return Unit.INSTANCE;
    }
}

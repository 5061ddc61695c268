package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    /**
     * The platform's template view, to be added to the container before render.
     */
    View getNativeExpressAdView(ViewGroup container);

    /**
     * Call only after the template view has been added to this container.
     */
    void render(ViewGroup container);
}

package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The SDK's own container inside the app's banner slot: a banner shows, refreshes and is removed
 * in here, leaving the app's view in place.
 */
public class ADSuyiInterceptContainer extends FrameLayout {
    /**
     * The ad position this container holds a banner for; set by the caller and not checked here.
     */
    public String posId;

    public ADSuyiInterceptContainer(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}

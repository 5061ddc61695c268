package com.calrizo.biz.widget.container;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container an ad view of several ads (CountdownAdView) lays its ads out in.
 */
public class BaseContainerView extends RelativeLayout {

    /**
     * Only the context is taken; the view that owns this container adds the ads.
     */
    public BaseContainerView(Context context) {
        super(context);
    }
}

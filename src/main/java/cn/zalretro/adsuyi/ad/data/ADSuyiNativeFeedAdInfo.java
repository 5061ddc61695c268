/*
 * The fields a self-rendered native ad hands the app to lay out itself: texts, image URLs,
 * call-to-action type and text, an optional media view, and registration of the views that take
 * clicks and close.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrlList();

    /**
     * ADSuyiActionType.getActionTex reads 2 as a click that downloads an app.
     */
    int getActionType();

    String getCtaText();

    boolean hasMediaView();

    View getMediaView(ViewGroup container);

    /**
     * Drawable of the platform's logo, shown on the ad.
     */
    int getPlatformIcon();

    void registerViewForInteraction(ViewGroup container, View... clickableViews);

    void registerCloseView(View closeView);
}

package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

import java.util.List;

public class ADSuyiAdUtil {

    public static boolean isReleased(ADSuyiAd ad) {
        // null counts as released.
        return ad == null || ad.isReleased();
    }

    /**
     * Events go to the app only while its ad is alive and has a listener.
     */
    public static boolean canCallBack(ADSuyiAd ad) {
        return !isReleased(ad) && ad.getListener() != null;
    }

    /**
     * An ad the app released (or never got) must not be shown or bound again.
     */
    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        // Ad infos that are not ADSuyiBaseAdInfo are never seen as released.
        return adInfo == null || (adInfo instanceof ADSuyiBaseAdInfo && ((ADSuyiBaseAdInfo) adInfo).isReleased());
    }

    /**
     * Releases each ad an adapter handed out from one load, then forgets them.
     */
    public static void releaseList(List list) {
        if (list == null) {
            return;
        }
        for (Object item : list) {
            // Other items are only dropped by clear, not released.
            if (item instanceof IBaseRelease) {
                ((IBaseRelease) item).release();
            }
        }
        // The list must be mutable; an unmodifiable list throws UnsupportedOperationException
        // here.
        list.clear();
    }
}

/*
 * Loads Calrizo native ads in two forms. adapterLoadExpressAd requests NativeExpressAd items at a
 * given size, and adapterLoadNativeAd requests NativeAd items, each with a listener bound to this
 * loader. The loaded ads live in expressWrappers and nativeWrappers, which are filled outside this
 * class. findExpressWrapper and findNativeWrapper map an SDK info object back to its wrapper.
 * Release frees both request objects and every wrapper, while the option calls act only on the
 * first wrapper in each list.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.calrizo.nativead.CalrizoExpressAd;
import cn.zalretro.adsuyi.adapter.calrizo.nativead.CalrizoNativeAd;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.NativeExpressAd;
import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.entity.AdSize;

import java.util.ArrayList;

public class NativeAdLoader extends ADNativeLoader {
    public NativeExpressAd expressAd;
    public NativeAd nativeAd;
    public ArrayList<CalrizoExpressAd> expressWrappers;
    public ArrayList<CalrizoNativeAd> nativeWrappers;

    @Override
    public void adapterLoadExpressAd(Context context, String reqId, ADExtraData adExtraData) {
        // adExtraData is dereferenced without a null check, so callers must always pass it.
        int width = adExtraData.getAdWidth();
        int height = adExtraData.getAdHeight();
        boolean mute = adExtraData.isMute();
        int adCount = adExtraData.getAdCount();
        // The width and height from the extras set the AdSize of the express ads.
        expressAd = new NativeExpressAd(context, new AdSize(width, height));
        expressAd.setMute(mute);
        expressAd.setUseExoPlayer(true);
        expressAd.setListener(new NativeExpressLoadListener(this));
        expressAd.setMute(mute);
        // adCount asks the SDK for that many ads in one request.
        expressAd.loadAd(reqId, adCount);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String reqId, ADExtraData adExtraData) {
        boolean mute = adExtraData.isMute();
        int adCount = adExtraData.getAdCount();

        nativeAd = new NativeAd(context);
        nativeAd.setMute(mute);
        // Enables ExoPlayer, matching the express path.
        nativeAd.setUseExoPlayer(true);
        nativeAd.setListener(new NativeLoadListener(this));
        nativeAd.setMute(mute);
        nativeAd.loadAd(reqId, adCount);
    }

    @Override
    public void adapterRelease() {
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (expressAd != null) {
            expressAd.release();
        }
        // Both lists are walked in full, so every loaded ad is released, not only the first.
        if (expressWrappers != null && expressWrappers.size() > 0) {
            for (int i = 0; i < expressWrappers.size(); i++) {
                expressWrappers.get(i).release();
            }
        }
        if (nativeWrappers != null && nativeWrappers.size() > 0) {
            for (int i = 0; i < nativeWrappers.size(); i++) {
                nativeWrappers.get(i).release();
            }
        }
    }

    /**
     * Matches by reference (==), not by equals, so only the exact info instance is found. The
     * first match wins. Null is returned when the list is null, empty or has no match.
     */
    public static CalrizoExpressAd findExpressWrapper(ArrayList<CalrizoExpressAd> wrappers, NativeExpressAdInfo adInfo) {
        if (wrappers != null && wrappers.size() > 0) {
            for (int i = 0; i < wrappers.size(); i++) {
                CalrizoExpressAd wrapper = wrappers.get(i);
                if (wrapper != null && wrapper.getAdInfo() != null) {
                    if (wrapper.getAdInfo() == adInfo) {
                        return wrapper;
                    }
                }
            }
        }
        return null;
    }

    public static CalrizoNativeAd findNativeWrapper(ArrayList<CalrizoNativeAd> wrappers, NativeAdInfo adInfo) {
        if (wrappers != null && wrappers.size() > 0) {
            for (int i = 0; i < wrappers.size(); i++) {
                CalrizoNativeAd wrapper = wrappers.get(i);
                if (wrapper != null && wrapper.getAdInfo() != null) {
                    if (wrapper.getAdInfo() == adInfo) {
                        return wrapper;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only index 0 of each list is used. With two express ads and one native ad, the first express
     * wrapper and the first native wrapper each get the call.
     */
    @Override
    public void pOpt() {
        if (expressWrappers != null && expressWrappers.size() > 0) {
            if (expressWrappers.get(0) != null && expressWrappers.get(0).getAdInfo() != null) {
                expressWrappers.get(0).invokePOpt();
            }
        }

        if (nativeWrappers != null && nativeWrappers.size() > 0) {
            if (nativeWrappers.get(0) != null && nativeWrappers.get(0).getAdInfo() != null) {
                nativeWrappers.get(0).invokePOpt();
            }
        }
    }

    @Override
    public void iDOpt() {
        if (expressWrappers != null && expressWrappers.size() > 0) {
            if (expressWrappers.get(0) != null && expressWrappers.get(0).getAdInfo() != null) {
                expressWrappers.get(0).invokeIDOpt();
            }
        }

        if (nativeWrappers != null && nativeWrappers.size() > 0) {
            if (nativeWrappers.get(0) != null && nativeWrappers.get(0).getAdInfo() != null) {
                nativeWrappers.get(0).invokeIDOpt();
            }
        }
    }

    @Override
    public void dOpt() {
        if (expressWrappers != null && expressWrappers.size() > 0) {
            if (expressWrappers.get(0) != null && expressWrappers.get(0).getAdInfo() != null) {
                expressWrappers.get(0).invokeDOpt();
            }
        }

        if (nativeWrappers != null && nativeWrappers.size() > 0) {
            if (nativeWrappers.get(0) != null && nativeWrappers.get(0).getAdInfo() != null) {
                nativeWrappers.get(0).invokeDOpt();
            }
        }
    }

    @Override
    public int getDOptP() {
        // The express list takes precedence. If its first wrapper has ad info, that value is
        // returned and the native list is not consulted.
        if (expressWrappers != null && expressWrappers.size() > 0) {
            if (expressWrappers.get(0) != null && expressWrappers.get(0).getAdInfo() != null) {
                return expressWrappers.get(0).queryDOptP();
            }
        }

        if (nativeWrappers != null && nativeWrappers.size() > 0) {
            if (nativeWrappers.get(0) != null && nativeWrappers.get(0).getAdInfo() != null) {
                return nativeWrappers.get(0).queryDOptP();
            }
        }
        // Returned when neither list has a first wrapper with ad info.
        return 0;
    }

}

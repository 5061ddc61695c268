/*
 * Loads GDT native ads in two forms: template ads through NativeExpressAD and self-rendered ads
 * through NativeUnifiedAD. Both load methods store the mute flag and ad count from extra, build
 * the GDT request with a listener that holds this loader, and request adCount ads. expressViews
 * and nativeViews are the lists that adapterRelease hands to ADSuyiAdUtil.releaseList. findAdView
 * maps a GDT NativeExpressADView back to its NativeExpressAd2 wrapper in such a list.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.gdt.nativeads.NativeExpressAd2;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.ArrayList;

/**
 * <p>原生广告加载器</p>
 */
public class NativeAdLoader extends ADNativeLoader {

    /** 模板广告对象 */
    public NativeExpressAD expressAd;
    /** 模板广告View */
    public ArrayList expressViews;
    /** 非模板广告View */
    public ArrayList nativeViews;
    /**
     * mute and adCount keep their last values when a later load gets null extra; on a new loader
     * they are false and 0.
     */
    public boolean mute;
    public int adCount;

    /**
     * Matches by reference identity, not equals, and returns the first wrapper whose getAdInfo()
     * is the given view. A null or empty list, or no match, gives null. Every entry must be a
     * NativeExpressAd2 or null, since each one is cast.
     */
    public static NativeExpressAd2 findAdView(ArrayList list, NativeExpressADView nativeExpressADView) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        for(int i = 0; i < list.size(); i++) {
            NativeExpressAd2 ad = (NativeExpressAd2) list.get(i);
            if (ad != null && ad.getAdInfo() != null && ad.getAdInfo() == nativeExpressADView) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void adapterLoadExpressAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // The defaults are full width and content-fit height, and only positive sizes from extra
        // override them. For example, an extra width of 0 keeps MATCH_PARENT.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (extra != null) {
            if (extra.getAdWidth() > 0) {
                width = extra.getAdWidth();
            }
            if (extra.getAdHeight() > 0) {
                height = extra.getAdHeight();
            }
            mute = extra.isMute();
            adCount = extra.getAdCount();
        }
        ADSize adSize = new ADSize(width, height);
        expressAd = new NativeExpressAD(context, adSize, adapterPlacementId, new ExpressAdListener(this));
        // Video uses the WIFI autoplay policy, and its muted state follows the stored mute flag.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(mute)
                .build());
        expressAd.loadAD(adCount);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String adapterPlacementId, ADExtraData extra) {
        if (extra != null) {
            mute = extra.isMute();
            adCount = extra.getAdCount();
        }
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, adapterPlacementId, new UnifiedAdListener(this));
        unifiedAD.loadData(adCount);
    }

    @Override
    public void adapterRelease() {
        // Both lists are passed here, whichever load path ran.
        ADSuyiAdUtil.releaseList(expressViews);
        ADSuyiAdUtil.releaseList(nativeViews);
    }

    public final void uploadMaterialList(ArrayList materialList, String tag) {
        // Null or empty lists return early, so neither rML nor the debug log line runs.
        if (materialList == null || materialList.isEmpty()) {
            return;
        }
        rML(materialList);
        ADSuyiLogUtil.d("gdt rm upload list success, scene=" + tag + ", materialList=" + materialList);
    }
}

/*
 * Requests GDT draw-video ads through NativeUnifiedAD, asking for extra.getAdCount() ads, with a
 * DrawVodAdListener that receives both this loader and the extra data. adList is the list that
 * adapterRelease hands to ADSuyiAdUtil.releaseList.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADDrawVodLoader;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.ArrayList;

/**
 * <p>广点通-Draw视频广告加载器</p>
 */
public class DrawVodAdLoader extends ADDrawVodLoader {

    public final ArrayList adList = new ArrayList();

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, adapterPlacementId, new DrawVodAdListener(this, extra));
        // extra must be non-null here, since its ad count is read without a check.
        unifiedAD.loadData(extra.getAdCount());
    }

    @Override
    public void adapterRelease() {
        ADSuyiAdUtil.releaseList(adList);
    }
}

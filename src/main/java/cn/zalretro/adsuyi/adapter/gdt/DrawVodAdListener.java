/*
 * Turns GDT's unified native load result into draw video infos for DrawVodAdLoader. Each ad is
 * muted or not as the request's extra data asks, wrapped in an ADDrawVodInfo, then added both to
 * the loader's adList and to the list reported on success.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.ad.adapter.bean.ADDrawVodInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通Draw视频回调：广告按请求的静音设置交给加载器
 */
class DrawVodAdListener implements NativeUnifiedAD.Listener {
    public final DrawVodAdLoader loader;
    public final ADExtraData extra;

    public DrawVodAdListener(DrawVodAdLoader loader, ADExtraData extra) {
        this.loader = loader;
        this.extra = extra;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        List<ADDrawVodInfo<NativeUnifiedADData>> infos = new ArrayList<>();
        for (NativeUnifiedADData data : ads) {
            // Mute is set on each ad before it is wrapped, so every ad handed out carries the
            // request's sound setting.
            data.setVideoMute(extra.isMute());
            ADDrawVodInfo<NativeUnifiedADData> info = new ADDrawVodInfo<>(data);
            // The info is appended to the loader's adList. infos holds only this load's ads and is
            // what callSuccess receives.
            loader.adList.add(info);
            infos.add(info);
        }
        loader.callSuccess(infos);
    }

    @Override
    public void onNoAD(AdError error) {
        // A failed load reports GDT's own error code and message unchanged.
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }
}

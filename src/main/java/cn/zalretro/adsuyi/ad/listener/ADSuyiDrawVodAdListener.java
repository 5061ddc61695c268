/*
 * Listener for draw video ads, which arrive as a list; adds a callback for a failed render.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiDrawVodAdListener extends ADSuyiAdInfoListListener<ADSuyiDrawVodAdInfo> {
    void onRenderFailed(ADSuyiDrawVodAdInfo adInfo, ADSuyiError error);
}

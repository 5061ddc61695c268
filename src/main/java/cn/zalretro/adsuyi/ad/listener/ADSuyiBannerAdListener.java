package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/**
 * Banner events. The banner shows itself in its container on receipt; onAdFailed comes only for
 * the first request, a failed refresh keeps the banner that is shown.
 */
public interface ADSuyiBannerAdListener extends ADSuyiAdInfoListener<ADSuyiAdInfo> {
}

/*
 * Runnable that loads an inner notice ad for the controller's configured position. It does nothing
 * without adConfig; otherwise it creates and wires the ad object once, then logs and requests the
 * load.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * Ad load task.
 */
class InnerNoticeLoadTask implements Runnable {

  public final InnerNoticeController ad;

  public InnerNoticeLoadTask(InnerNoticeController ad) {
    this.ad = ad;
  }

  @Override
  public void run() {
    InnerNoticeController ad = this.ad;
    boolean callback = (ad.adConfig != null);
    if (callback) {
      // The ad and its listener are created only on the first run and reused afterwards, so later
      // runs just reload.
      if (ad.innerNoticeAd == null) {
        ad.innerNoticeAd =
            new ADSuyiInnerNoticeAd(ADSuyiSdk.getInstance().getContext());
        ad.innerNoticeAd.setListener(new InnerNoticeAdListener(ad));
      }
      ADSuyiLogUtil.d(
          new StringBuilder().append("InnerNoticeAd loadInnerNoticeAd ").append(ad.loadInfo)
              .toString());
      ad.innerNoticeAd.loadAd(ad.adConfig.getPosId());
    }
  }
}

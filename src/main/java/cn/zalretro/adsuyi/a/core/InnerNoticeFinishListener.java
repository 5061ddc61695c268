/*
 * Finish callback for a scheduled task: once the scheduler reports completion, it logs the
 * controller's start info and extra, then starts the controller.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.storage.TaskScheduler;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * Inner notice finish listener.
 */
class InnerNoticeFinishListener implements TaskScheduler.Finishable {

  /**
   * InnerNoticeController object
   */
  public final InnerNoticeController ad;

  public InnerNoticeFinishListener(InnerNoticeController ad) {
    this.ad = ad;
  }

  @Override
  public void onFinish() {
    InnerNoticeController ad = this.ad;
    // ad must be non-null, because its fields are read for the log line before start runs.
    ADSuyiLogUtil.d(
        new StringBuilder().append("InnerNoticeAd start, [")
            .append(ad.startInfo)
            .append(", ").append(ad.startExtra)
            .append(']').toString());
    ad.start();
  }
}

// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.nativ;

/** Asked before an ad's app download starts; the adapter sets none of its own. */
public interface DownloadConfirmListener {
}

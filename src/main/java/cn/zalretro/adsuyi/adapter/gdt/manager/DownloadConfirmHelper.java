package cn.zalretro.adsuyi.adapter.gdt.manager;

import com.qq.e.ads.nativ.DownloadConfirmListener;

/**
 * 下载确认：asks the user through downloadConfirmListener before an ad's app download starts. The
 * confirm dialog that would set it is not in the tree, so none is set and downloads start unasked.
 */
public class DownloadConfirmHelper {
    /**
     * Static and shared by every ad; while it is null, isDownloadConfirmEnabled is false.
     */
    public static DownloadConfirmListener downloadConfirmListener;

    public static boolean isDownloadConfirmEnabled() {
        return downloadConfirmListener != null;
    }
}

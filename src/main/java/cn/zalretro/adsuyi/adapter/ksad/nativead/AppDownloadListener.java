/*
 * Copies SDK download callbacks into the owning NativeAdInfo2's downloadState: 1 for idle, 2 for
 * in progress, 3 for finished and 4 for installed. The start and failure callbacks leave the value
 * as it was.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import com.kwad.sdk.api.KsAppDownloadListener;

/**
 * 类的作用：下载事件监听器
 */
class AppDownloadListener implements KsAppDownloadListener {

    public final NativeAdInfo2 owner;

    public AppDownloadListener(NativeAdInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        owner.downloadState = 0x01;
    }

    @Override
    public void onDownloadStarted() {

    }

    @Override
    public void onProgressUpdate(int i) {
        // Every progress tick writes the same value, 2.
        owner.downloadState = 0x02;
    }

    @Override
    public void onDownloadFinished() {
        owner.downloadState = 0x03;
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onInstalled() {
        owner.downloadState = 0x04;
    }

}

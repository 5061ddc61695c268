/*
 * Holds six event flags for one ad (received, exposed, clicked, skipped, closed, failed), each
 * false until set. No flag is checked against another, so any combination can be set.
 */
package cn.zalretro.adsuyi.ad;

/**
 * 广告的状态
 */
public class ListenerStatus {

    /**
     * These fields are public, so the getters and setters are not the only way to read or change
     * them.
     */
    public boolean adReceive;
    public boolean adExpose;
    public boolean adClick;
    public boolean adSkip;
    public boolean adClose;
    public boolean adFailed;

    public boolean isAdClick() {
        return adClick;
    }

    public boolean isAdClose() {
        return adClose;
    }

    public boolean isAdExpose() {
        return adExpose;
    }

    public boolean isAdFailed() {
        return adFailed;
    }

    public boolean isAdReceive() {
        return adReceive;
    }

    public boolean isAdSkip() {
        return adSkip;
    }

    public void setAdClick(boolean adClick) {
        this.adClick = adClick;
    }

    public void setAdClose(boolean adClose) {
        this.adClose = adClose;
    }

    public void setAdExpose(boolean adExpose) {
        this.adExpose = adExpose;
    }

    public void setAdFailed(boolean adFailed) {
        this.adFailed = adFailed;
    }

    public void setAdReceive(boolean adReceive) {
        this.adReceive = adReceive;
    }

    public void setAdSkip(boolean adSkip) {
        this.adSkip = adSkip;
    }
}

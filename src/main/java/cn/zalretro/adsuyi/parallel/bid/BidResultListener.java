package cn.zalretro.adsuyi.parallel.bid;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

/**
 * The outcome of a load's parallel requests: finished once they all answered or timed out, ready
 * when one of them got an ad, result being the best priced of those.
 */
public class BidResultListener {
    /**
     * finished and ready are separate: a load can finish without any ad.
     */
    public boolean finished;
    public boolean ready;
    /**
     * Meaningful only when ready is true.
     */
    public ADSuyiPlatformPosId result;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ADSuyiPlatformPosId getResult() {
        return result;
    }

    public void setResult(ADSuyiPlatformPosId result) {
        this.result = result;
    }
}
